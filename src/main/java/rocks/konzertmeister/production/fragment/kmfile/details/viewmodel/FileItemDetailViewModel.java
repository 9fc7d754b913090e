/*
 * Holds the display state for one file's detail screen and renames that file through the REST
 * service. The constructor fills four observable text fields from the given FileItemDto using
 * string resources. The service and local storage are injected later by setters, so
 * kmFileRestService must be set before updateFileName is called. A rename shows the new name at
 * once, and the server result arrives through one shared live data object.
 */
package rocks.konzertmeister.production.fragment.kmfile.details.viewmodel;

import android.content.Context;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.databinding.ObservableField;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import lombok.Getter;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.formatter.FileItemDateFormatter;
import rocks.konzertmeister.production.model.kmfile.FileItemDto;
import rocks.konzertmeister.production.model.kmfile.UpdateFileDto;
import rocks.konzertmeister.production.mvvm.create.CreateItemObserver;
import rocks.konzertmeister.production.mvvm.load.KmApiLiveData;
import rocks.konzertmeister.production.security.LocalStorage;
import rocks.konzertmeister.production.service.rest.KmFileRestService;
import rocks.konzertmeister.production.util.StorageUtil;

public class FileItemDetailViewModel extends BaseObservable {

    Context context;

    @Getter
    @Bindable
    private ObservableField<String> name = new ObservableField<>();

    @Getter
    @Bindable
    private ObservableField<String> size = new ObservableField<>();

    @Getter
    @Bindable
    private ObservableField<String> creator = new ObservableField<>();

    @Getter
    @Bindable
    private ObservableField<String> createdAt = new ObservableField<>();

    /**
     * This one instance is reused by every updateFileName call rather than created per call.
     */
    private KmApiLiveData<FileItemDto> updateFileResult = new KmApiLiveData<>();

    private FileItemDto fileItem;

    KmFileRestService kmFileRestService;

    LocalStorage localStorage;

    public FileItemDetailViewModel(Context context, FileItemDto fileItem) {
        this.context = context;
        this.fileItem = fileItem;
        // Base name and extension are joined with no separator, so any dot must already be part of
        // the extension value.
        this.name.set(fileItem.getName() + fileItem.getExtension());
        this.size.set(context.getString(R.string.wg_size_mb, StorageUtil.getKiloInMegaAsString(fileItem.getSizeKiloBytes())));
        this.creator.set(context.getString(R.string.wg_created_by, fileItem.getCreatorKmUserName()));
        this.createdAt.set(context.getString(R.string.wg_created_at, FileItemDateFormatter.getCreatedAt(fileItem)));
    }

    public void setKmFileRestService(KmFileRestService kmFileRestService) {
        this.kmFileRestService = kmFileRestService;
    }

    public void setLocalStorage(LocalStorage localStorage) {
        this.localStorage = localStorage;
    }

    public KmApiLiveData<FileItemDto> updateFileName(String name) {
        UpdateFileDto updateFileDto = new UpdateFileDto();
        updateFileDto.setFileId(fileItem.getId());
        updateFileDto.setName(name);
        // Captured before the new name is set below, so the error handler restores the name that
        // was shown before this rename.
        final String previousName = this.name.get();
        kmFileRestService.updateFile(updateFileDto)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> this.name.set(previousName))
                .subscribe(new CreateItemObserver<>(updateFileResult));
        // The new name is shown right away as the new base name plus the unchanged extension,
        // while the server only receives the base name. The doOnError step above puts the old name
        // back if the request fails.
        this.name.set(name + fileItem.getExtension());
        return updateFileResult;
    }

}
