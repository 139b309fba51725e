/*
 * An Observer base for LiveData of RequestResult. Failed results show a Notification and then call
 * onError; anything else passes its payload to onValueChanged. onChanged is final, so subclasses
 * cannot skip this routing.
 */
package antara.belrifen.com.base.request.retrofit;

import android.arch.lifecycle.Observer;
import android.content.Context;

import antara.belrifen.com.base.component.Notification;

public abstract class RequestResultObserver<T> implements Observer<RequestResult<T>> {

    protected final Context context;

    public RequestResultObserver(Context context) {
        this.context = context;
    }

    @Override
    public final void onChanged(RequestResult<T> result) {
        if (result != null && result.isError()) {
            new Notification(context).show(result.getErrorMessage());
            onError(result.getErrorMessage());
        } else {
            // A null RequestResult reaches onValueChanged as a null payload.
            onValueChanged(result != null ? result.getResult() : null);
        }
    }

    protected void onError(String errorMessage) {

    }

    protected abstract void onValueChanged(T result);
}
