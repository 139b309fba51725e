/*
 * Wraps a Retrofit call in a fluent builder. Callers chain the optional hooks, then execute() runs
 * beforeExecute on the calling thread and enqueues the call. The asynchronous outcome is routed to
 * onResponse, onError or onFailure, and afterExecute runs last in either callback. Each setter
 * returns the same instance, and calling a setter again replaces the earlier hook.
 */
package antara.belrifen.com.base.request.retrofit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LazyCall<Result> {

    private final Call<Result> call;
    private Runnable beforeExecute;
    private Consumer<Result> onResponse;
    private Consumer<String> onErrorAction;
    private Consumer<Throwable> onFailure;
    private Runnable afterExecute;

    public LazyCall(Call<Result> call) {
        this.call = call;
    }

    public LazyCall<Result> beforeExecute(Runnable beforeExecute) {
        this.beforeExecute = beforeExecute;
        return this;
    }

    public LazyCall<Result> onResponse(Consumer<Result> onResponse) {
        this.onResponse = onResponse;
        return this;
    }

    public LazyCall<Result> onFailure(Consumer<Throwable> onFailure) {
        this.onFailure = onFailure;
        return this;
    }

    public LazyCall<Result> afterExecute(Runnable afterExecute) {
        this.afterExecute = afterExecute;
        return this;
    }

    public LazyCall onError(Consumer<String> onErrorAction) {
        this.onErrorAction = onErrorAction;
        return this;
    }

    /**
     * beforeExecute runs before enqueue, so it always precedes any callback for this call.
     */
    public void execute() {
        if (beforeExecute != null) {
            beforeExecute.run();
        }

        call.enqueue(new Callback<Result>() {
            @Override
            public void onResponse(Call<Result> call, Response<Result> response) {
                // The finally block runs afterExecute even when a handler throws, so begin and end
                // hooks stay paired.
                try {
                    if (response.isSuccessful()) {
                        // A 2xx status can still carry an application error. If the body is a
                        // RequestResult with a non-empty error message, that message goes to the
                        // error hook instead of onResponse.
                        if (possuiMensagemErro(response)) {
                            onErrorAction.accept(((RequestResult) response.body()).getErrorMessage());
                        } else if (onResponse != null) {
                            onResponse.accept(response.body());
                        }
                    } else {
                        // For non-2xx statuses the HTTP reason phrase is what reaches the error
                        // hook.
                        onErrorAction.accept(response.message());
                    }
                } finally {
                    if (afterExecute != null) {
                        afterExecute.run();
                    }
                }
            }

            // Bodies that are not a RequestResult are never treated as carrying an error.
            private boolean possuiMensagemErro(Response<Result> response) {
                if (response.body() instanceof RequestResult) {
                    return ((RequestResult) response.body()).isError();
                } else {
                    return false;
                }
            }

            @Override
            public void onFailure(Call<Result> call, Throwable throwable) {
                try {
                    if (onFailure != null) {
                        onFailure.accept(throwable);
                    }
                } finally {
                    if (afterExecute != null) {
                        afterExecute.run();
                    }
                }
            }
        });
    }

    public interface Consumer<T> {
        void accept(T t);
    }

}
