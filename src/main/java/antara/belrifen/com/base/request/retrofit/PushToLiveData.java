/*
 * A Retrofit callback that turns every outcome into a RequestResult posted to a LiveData. On
 * success that is the server body; otherwise it is an error result built from the HTTP reason
 * phrase or the throwable's text. When the body carries no error message, an optional AndThen hook
 * also receives the unwrapped payload.
 */
package antara.belrifen.com.base.request.retrofit;

import android.arch.lifecycle.MutableLiveData;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 *
 * @param <T> Tipo a ser passado ao andTen quando nao ocorre erro.
 */
public class PushToLiveData<T> implements Callback<RequestResult<T>> {

    private final MutableLiveData<RequestResult<T>> liveData;
    private AndThen<T> andThen;

    public PushToLiveData(MutableLiveData<RequestResult<T>> liveData) {
        this.liveData = liveData;
    }

    public PushToLiveData andThen(AndThen<T> andThen) {
        this.andThen = andThen;
        return this;
    }

    @Override
    public void onResponse(Call<RequestResult<T>> call, Response<RequestResult<T>> response) {
        if (response.isSuccessful()) {
            RequestResult<T> result = response.body();
            liveData.postValue(result);
            // The LiveData is posted before andThen runs, but postValue delivers later, so
            // observers may see the value after the hook has run.
            if (andThen != null && !result.isError()) {
                andThen.doThis(result.getResult());
            }
        } else {
            liveData.postValue(RequestResult.<T>errorResult(response.message()));
        }
    }

    @Override
    public void onFailure(Call<RequestResult<T>> call, Throwable throwable) {
        liveData.postValue(RequestResult.errorResult(throwable.toString()));
    }

    public interface AndThen<T> {
        void doThis(T result);
    }
}
