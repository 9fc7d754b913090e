/*
 * Serves as the shared base for the file actions in this package. It holds the target item,
 * context, REST service, event service, local storage and an optional progress bar for subclasses
 * to use. A subclass implements execute. Callers that need to know when an action finishes
 * subscribe to getCompletedSubject before calling execute.
 */
package rocks.konzertmeister.production.fragment.kmfile.action;

import android.content.Context;
import android.widget.ProgressBar;

import io.reactivex.subjects.PublishSubject;

import rocks.konzertmeister.production.event.EventService;
import rocks.konzertmeister.production.model.kmfile.FileItemDto;
import rocks.konzertmeister.production.security.LocalStorage;
import rocks.konzertmeister.production.service.rest.KmFileRestService;

public abstract class FileItemAction {

    protected FileItemDto fileItem;
    protected Context context;
    protected KmFileRestService kmFileRestService;
    protected EventService eventService;
    protected LocalStorage localStorage;
    /**
     * May be null: the delete and download subclasses pass null, and the open and play subclasses
     * check for null before using it.
     */
    protected ProgressBar progressBar;
    /**
     * One subject per action instance. A PublishSubject delivers only to observers already
     * subscribed when it emits, so callers must subscribe before execute.
     */
    protected PublishSubject<Boolean> completedSubject = PublishSubject.create();

    public FileItemAction(Context context,
                          FileItemDto fileItem,
                          KmFileRestService kmFileRestService,
                          EventService eventService,
                          LocalStorage localStorage,
                          ProgressBar progressBar) {
        this.context = context;
        this.fileItem = fileItem;
        this.kmFileRestService = kmFileRestService;
        this.eventService = eventService;
        this.localStorage = localStorage;
        this.progressBar = progressBar;
    }

    public PublishSubject<Boolean> getCompletedSubject() {
        return completedSubject;
    }


    /**
     * Starts the action. Subclasses return immediately or hand work to async calls, dialogs or
     * system services.
     */
    public abstract void execute();

}
