/*
 * Retrofit interface for login checks. Each call posts a UsuarioRequestDTO. checkLogin returns a
 * LoginResult wrapped in RequestResult, while autorizar and possuiPermissao each return a wrapped
 * Boolean.
 */
package antara.belrifen.com.base.repository;

import antara.belrifen.com.base.domain.LoginResult;
import antara.belrifen.com.base.domain.UsuarioRequestDTO;
import antara.belrifen.com.base.request.retrofit.RequestResult;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface LoginWebservice {

    @POST("loginController/checkLogin")
    Call<RequestResult<LoginResult>> checkLogin(@Body UsuarioRequestDTO usuario);

    @POST("loginController/autorizar")
    Call<RequestResult<Boolean>> autorizar(@Body UsuarioRequestDTO usuario);

    @POST("loginController/possuiPermissao")
    Call<RequestResult<Boolean>> possuiPermissao(@Body UsuarioRequestDTO usuario);
}
