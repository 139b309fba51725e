/*
 * Envelope for server responses, pairing a payload with an error message. A result counts as an
 * error only when that message is non-null and non-empty. Two factories build the success and
 * error forms, leaving the other field null.
 */
package antara.belrifen.com.base.request.retrofit;

public class RequestResult<T> {

    private String errorMessage;
    private T result;
    private boolean existsSession;

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }

    public boolean isExistsSession() {
        return existsSession;
    }

    public void setExistsSession(boolean existsSession) {
        this.existsSession = existsSession;
    }

    public boolean isError() {
        // An empty message counts as no error, so errorResult("") yields a result whose isError()
        // is false.
        return getErrorMessage() != null && !getErrorMessage().isEmpty();
    }

    public static <T> RequestResult<T> success(T result) {
        RequestResult<T> requestResult = new RequestResult<T>();
        requestResult.setResult(result);
        return requestResult;
    }

    public static <T> RequestResult<T> errorResult(String errorMessage) {
        RequestResult<T> requestResult = new RequestResult<T>();
        requestResult.setErrorMessage(errorMessage);
        return requestResult;
    }

}
