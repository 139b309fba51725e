/*
 * Retrofit service interface for the stock-taking steps: sending a bin location, selecting a
 * chemical batch and saving a count to the log. Each call is a POST with a JSON body, and each
 * reply is wrapped in RequestResult.
 */
package com.belrifen.antara.android.chemical_stocktaking.repository;

import antara.belrifen.com.base.request.retrofit.RequestResult;

import domain.BinLocationRequestDTO;
import domain.ChemicalBatchView;
import domain.ChemicalStockAuditBeanDTO;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ChemicalStockTakingRepository {

  // Método que pegará o objeto repassado pelo usuario
  @POST("chemicalStockTaking/binLocationInput")
  Call<RequestResult<BinLocationRequestDTO>> sendBinLocation(@Body BinLocationRequestDTO dto);

  // Método que retornará o objeto com alguns dados
  @POST("chemicalStockTaking/selectBatch")
  Call<RequestResult<ChemicalBatchView>> sendChemicalBatch(@Body ChemicalStockAuditBeanDTO dto);

  /**
   * Sends the same ChemicalStockAuditBeanDTO used for batch selection and receives a bean of that
   * type back.
   */
  @POST("chemicalStockTaking/saveForLog")
  Call<RequestResult<ChemicalStockAuditBeanDTO>> saveForLog(@Body ChemicalStockAuditBeanDTO dto);

}
