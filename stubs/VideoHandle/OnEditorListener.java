// Stand-in for EpMedia's VideoHandle.OnEditorListener: callbacks of an EpEditor job, called on its worker thread.
package VideoHandle;

public interface OnEditorListener {
    void onSuccess();

    void onFailure();

    void onProgress(float progress);
}
