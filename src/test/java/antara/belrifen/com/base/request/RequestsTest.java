/*
 * Robolectric tests of the request helpers, run against the server that StandIn.start sets up and
 * against an address where the tests expect connections to fail. Results, errors and failures
 * collect in shared lists, and each test polls them with StandIn.waitFor because the calls finish
 * asynchronously.
 */
package antara.belrifen.com.base.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.arch.lifecycle.MutableLiveData;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import antara.belrifen.com.base.domain.LoginResult;
import antara.belrifen.com.base.domain.Usuario;
import antara.belrifen.com.base.domain.UsuarioRequestDTO;
import antara.belrifen.com.base.repository.LoginWebservice;
import antara.belrifen.com.base.request.retrofit.BaseUrlProvider;
import antara.belrifen.com.base.request.retrofit.LazyRequestManager;
import antara.belrifen.com.base.request.retrofit.PushToLiveData;
import antara.belrifen.com.base.request.retrofit.RequestResult;
import antara.belrifen.com.base.request.retrofit.RequestResultObserver;
import antara.belrifen.com.base.request.retrofit.ServiceFactory;

import com.belrifen.antara.android.chemical_stocktaking.StandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

@RunWith(RobolectricTestRunner.class)
public class RequestsTest {

    private final List<Object> results = new ArrayList<>();
    private final List<String> errors = new ArrayList<>();
    private final List<Throwable> failures = new ArrayList<>();
    private LoginWebservice service;
    private LoginWebservice unreachable;

    @Before
    public void setUp() throws Exception {
        StandIn.start();
        service = ServiceFactory.get(BaseUrlProvider.get(RuntimeEnvironment.getApplication())).create(LoginWebservice.class);
        // The tests expect nothing to answer at this address, so every call on this service ends
        // in a connection failure.
        unreachable = ServiceFactory.get("http://localhost:1/").create(LoginWebservice.class);
    }

    /**
     * Builds a request with only a user and a password; no program code is set.
     */
    private static UsuarioRequestDTO login(String user, String password) {
        UsuarioRequestDTO dto = new UsuarioRequestDTO();
        dto.withUser(new Usuario(user, password));
        return dto;
    }

    @Test
    public void lazyCallShowsProgressAndRoutesEachOutcome() {
        MutableLiveData<Boolean> progress = new MutableLiveData<>();
        List<Boolean> shown = new ArrayList<>();
        // observeForever needs no lifecycle owner, so every value the manager posts to progress is
        // recorded in order.
        progress.observeForever(shown::add);
        LazyRequestManager manager = new LazyRequestManager(progress);
        manager.setDefaultOnErrorAction(errors::add);
        manager.setDefaultOnFailureAction(failures::add);

        manager.lazyCall(service.checkLogin(login("ana", "ana123"))).onResponse(results::add).execute();
        StandIn.waitFor(() -> shown.size() == 2);
        // The manager shows progress before the call and hides it after the response.
        assertEquals(List.of(true, false), shown);
        assertTrue(((RequestResult<LoginResult>) results.get(0)).getResult().getCheckLogin());

        // Three calls run at once. The unknown user gets an error message from the server,
        // autorizar comes back as Not Found, and the unreachable service fails. Only the failure
        // goes to the failure action.
        manager.lazyCall(service.checkLogin(login("nobody", ""))).onResponse(results::add).execute();
        manager.lazyCall(service.autorizar(login("ana", "ana123"))).onResponse(results::add).execute();
        manager.lazyCall(unreachable.checkLogin(login("ana", "ana123"))).onResponse(results::add).execute();
        StandIn.waitFor(() -> errors.size() == 2 && failures.size() == 1);
        // containsAll is used because the two errors can arrive in either order.
        assertTrue(errors.containsAll(List.of("Unknown user: nobody", "Not Found")));
        // Errors and failures never reach onResponse, so only the first success is in results.
        assertEquals(1, results.size());
    }

    @Test
    public void pushToLiveDataFeedsObserver() {
        MutableLiveData<RequestResult<LoginResult>> live = new MutableLiveData<>();
        // The observer unwraps each RequestResult, passing on the LoginResult on success and the
        // error text otherwise.
        live.observeForever(new RequestResultObserver<LoginResult>(RuntimeEnvironment.getApplication()) {
            @Override
            protected void onValueChanged(LoginResult result) {
                results.add(result);
            }

            @Override
            protected void onError(String errorMessage) {
                errors.add(errorMessage);
            }
        });
        List<LoginResult> andThen = new ArrayList<>();

        // andThen runs after the value is pushed, and only on success.
        service.checkLogin(login("ana", "ana123")).enqueue(new PushToLiveData<>(live).andThen(andThen::add));
        StandIn.waitFor(() -> andThen.size() == 1 && results.size() == 1);

        service.checkLogin(login("nobody", "")).enqueue(new PushToLiveData<>(live).andThen(andThen::add));
        StandIn.waitFor(() -> errors.size() == 1);
        assertEquals("Unknown user: nobody", ShadowToast.getTextOfLatestToast());

        unreachable.checkLogin(login("ana", "")).enqueue(new PushToLiveData<>(live).andThen(andThen::add));
        StandIn.waitFor(() -> errors.size() == 2);
        // A connection failure reaches onError as the throwable's text, which starts with its
        // class name.
        assertTrue(errors.get(1).startsWith("java.net.ConnectException"));

        ((Call) service.autorizar(login("ana", "ana123"))).enqueue(new PushToLiveData<>(live));
        StandIn.waitFor(() -> errors.size() == 3);
        assertEquals("Not Found", errors.get(2));
        // Three of the four calls failed, so andThen ran just once.
        assertEquals(1, andThen.size());
    }

    @Test
    public void lazyPanelSwapsFormAndProgressAndDisablesFocusedField() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout form = new LinearLayout(activity);
        EditText field = new EditText(activity);
        form.addView(field);
        ProgressBar progress = new ProgressBar(activity);
        activity.setContentView(form);
        // The field takes focus first because the panel is expected to disable the focused field
        // while progress shows.
        field.requestFocus();

        LazyPanelRequest panel = new LazyPanelRequest(activity, progress, form);
        panel.showProgress(true);
        assertEquals(View.GONE, form.getVisibility());
        assertEquals(View.VISIBLE, progress.getVisibility());
        assertFalse(field.isEnabled());

        panel.showProgress(false);
        assertEquals(View.VISIBLE, form.getVisibility());
        assertEquals(View.GONE, progress.getVisibility());
        assertTrue(field.isEnabled());
    }
}
