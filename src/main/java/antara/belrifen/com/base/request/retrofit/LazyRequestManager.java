/*
 * Creates LazyCall instances that switch a shared progress LiveData on before each request and off
 * after it, and attach the default error and failure handlers. The defaults are read when lazyCall
 * is invoked, so the setDefault methods must run first to affect a call.
 */
package antara.belrifen.com.base.request.retrofit;

import android.arch.lifecycle.MutableLiveData;

import retrofit2.Call;

public class LazyRequestManager {

    private MutableLiveData<Boolean> showProgress;

    private LazyCall.Consumer<Throwable> onFailureAction;

    private LazyCall.Consumer<String> onErrorAction;

    public LazyRequestManager(MutableLiveData<Boolean> showProgress) {
        this.showProgress = showProgress;
        // Sets the process-wide http.keepAlive system property to false each time a manager is
        // constructed.
        System.setProperty("http.keepAlive", "false");
    }

    public void setDefaultOnFailureAction(LazyCall.Consumer<Throwable> onFailureAction) {
        this.onFailureAction = onFailureAction;
    }

    public void setDefaultOnErrorAction(LazyCall.Consumer<String> onErrorAction) {
        this.onErrorAction = onErrorAction;
    }

    public <Result> LazyCall<Result> lazyCall(Call<Result> call) {
        return new LazyCall<>(call)
                .beforeExecute(new Runnable() {
                    @Override
                    public void run() {
                        // postValue lets the flag be set from any thread.
                        showProgress.postValue(true);
                    }
                })
                .afterExecute(new Runnable() {
                    @Override
                    public void run() {
                        showProgress.postValue(false);
                    }
                }).onError(onErrorAction)
                .onFailure(onFailureAction);
    }

}
