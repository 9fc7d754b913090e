/*
 * Result of an upload: isOk is true exactly when no error body is held, so the no-argument
 * constructor or a null error body means success.
 */
package rocks.konzertmeister.production.fragment.fileupload;

import okhttp3.ResponseBody;

public class UploadFinishedResult {
    private ResponseBody errorBody;

    public boolean isOk() {
        return errorBody == null;
    }

    public UploadFinishedResult() {
    }

    public UploadFinishedResult(ResponseBody errorBody) {
        this.errorBody = errorBody;
    }

    public ResponseBody getErrorBody() {
        return errorBody;
    }

    public void setErrorBody(ResponseBody errorBody) {
        this.errorBody = errorBody;
    }
}
