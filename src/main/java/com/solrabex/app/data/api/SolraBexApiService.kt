package com.solrabex.app.data.api

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

// ============================================
// RETROFIT SERVICE
// ============================================

interface SolraBexApiService {

    /**
     * Configuración inicial
     */
    @GET("api/app/config")
    suspend fun getConfig(): ConfigResponse

    /**
     * Registrar la app
     */
    @POST("api/app/register")
    suspend fun registerApp(
        @Body request: RegisterRequest
    ): RegisterResponse

    /**
     * Buscar vuelos
     */
    @POST("api/app/search")
    suspend fun searchFlights(
        @Body request: SearchRequest
    ): CheckFlightsResponse

    /**
     * Enviar reporte de crash
     */
    @POST("api/app/crash")
    suspend fun reportCrash(
        @Body request: CrashReportRequest
    ): CrashReportResponse
}
