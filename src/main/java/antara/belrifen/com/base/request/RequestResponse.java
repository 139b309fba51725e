/*
 * Callback contract for a request: success value, error message, and progress panel.
 */
package antara.belrifen.com.base.request;

public interface RequestResponse<T> {

    void response(T response);
    void setLazyPanelRequest(LazyPanelRequest lazyPanelRequest);
    void responseError(String messageError);
}
