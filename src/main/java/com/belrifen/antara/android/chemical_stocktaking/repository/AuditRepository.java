/*
 * Retrofit service interface that POSTs an audit bean and receives the matching stock-taking log
 * wrapped in RequestResult.
 */
package com.belrifen.antara.android.chemical_stocktaking.repository;

import antara.belrifen.com.base.request.retrofit.RequestResult;

import domain.ChemicalStockAuditBeanDTO;
import domain.ChemicalStockTakingLogListDTO;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface AuditRepository {

  /**
   * Only the fields the server reads from the bean matter here; the reply carries the log items
   * shown by LogList.
   */
  @POST("chemicalStockTaking/listLog")
  Call<RequestResult<ChemicalStockTakingLogListDTO>> listLog(
    @Body ChemicalStockAuditBeanDTO request);

}
