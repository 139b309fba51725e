/*
 * Runs work on Android AsyncTask background threads in three forms. andWait and get block the
 * caller until the task ends and rethrow its failure, while later returns at once. Inside the
 * blocking forms, failures are caught in the task, returned as a value and then rethrown on the
 * calling thread.
 */
package antara.belrifen.com.base.util.task;

import android.os.AsyncTask;

import antara.belrifen.com.base.request.retrofit.RequestResult;
import antara.belrifen.com.base.util.RuntimeExceptionWrapper;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;

public class Do {

    public static void andWait(final Runnable runnable){
        try {
            // execute().get() starts the task and waits for it; the returned Throwable is null
            // when the runnable finished normally.
            Throwable exception = new AsyncTask<Void, Void, Throwable>() {

                @Override
                protected Throwable doInBackground(Void... params) {
                    try {
                        runnable.run();
                    } catch (Throwable exception) {
                        return exception;
                    }
                    return null;
                }
            }.execute().get();
            if (exception != null) {
                // RuntimeExceptionWrapper.of throws by itself, and the exception it raises is
                // neither of the two caught types, so it leaves this method.
                throw RuntimeExceptionWrapper.of(exception);
            }
        } catch (ExecutionException e) {
            // An interruption, or a failure of the task machinery itself, is wrapped as an
            // unchecked exception.
            throw new RuntimeException(e);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }

    }

    /**
     * Returns immediately; nothing here catches what the runnable throws, and no result reaches
     * the caller.
     */
    public static void later(final Runnable runnable){
        new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... params) {
                runnable.run();
                return null;
            }
        }.execute();
    }

    public static <T> T get(final Callable<T> getter){
        try {
            RequestResult<T> tRequestResult = new AsyncTask<Void, Void, RequestResult<T>>() {

                @Override
                protected RequestResult<T> doInBackground(Void... params) {
                    try {
                        return RequestResult.success(getter.call());
                    } catch (Throwable exception) {
                        // Only the exception's toString survives in RequestResult, so the caller's
                        // RuntimeException carries that text but not the original type or stack.
                        exception.printStackTrace();
                        return RequestResult.errorResult(exception.toString());
                    }
                }
            }.execute().get();
            // Example: a getter throwing IOException("x") ends as a RuntimeException with the
            // message java.io.IOException: x.
            if(tRequestResult.isError()){
                throw new RuntimeException(tRequestResult.getErrorMessage());
            }
            return tRequestResult.getResult();
        } catch (ExecutionException e) {
            throw new RuntimeException(e);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }
}
