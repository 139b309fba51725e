/*
 * Retrofit service interface that fetches the available stock audits, sending a
 * DefaultRequestFilter as the JSON body.
 */
package com.belrifen.antara.android.chemical_stocktaking.repository;

import antara.belrifen.com.base.request.retrofit.RequestResult;

import domain.ChemicalStockAuditListDTO;
import domain.DefaultRequestFilter;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ChemicalStockAuditListRepository {

  /**
   * The reply's ChemicalStockAuditListDTO returns an empty list when the server sends none.
   */
  @POST("chemicalStockTaking/getStockAudits")
  Call<RequestResult<ChemicalStockAuditListDTO>> getStockAudits(@Body final DefaultRequestFilter bean);

}
