/*
 * Retrofit interface that fetches the full printer list with a GET to printers.
 */
package antara.belrifen.com.base.repository;

import antara.belrifen.com.base.domain.PrinterView;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;

public interface PrinterWebservice {

    @GET("printers")
    Call<List<PrinterView>> getAllPrinters();

}
