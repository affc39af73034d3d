/*
 * Wraps a Retrofit service built on an OkHttp client and exposes suspend calls that load
 * configuration, register the app, report crashes and search flights. The calls that check
 * connectivity use hasNetworkConnection first. Each call builds a request, sends it through
 * apiService, and turns any thrown exception into null or false instead of rethrowing it.
 * loadConfig converts the server's configuration response into the app's model objects: countries
 * with airlines and airports, baggage lists keyed by airline id, currencies and routes. All calls
 * are suspend functions, so they must run inside a coroutine.
 */
package com.solrabex.app.data.api

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import com.solrabex.app.data.model.Airline
import com.solrabex.app.data.model.Airport
import com.solrabex.app.data.model.ApiParameters
import com.solrabex.app.data.model.Baggage
import com.solrabex.app.data.model.CountryWithData
import com.solrabex.app.data.model.Currency
import com.solrabex.app.data.model.FlightAlert
import com.solrabex.app.data.model.Route
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Cliente de API para comunicarse con el servidor.
 */
class ApiClient(private val context: Context) {
    
    /**
     * Reads the debuggable bit from the installed app's flags rather than from build constants; a
     * nonzero result of the AND means a debuggable build.
     */
    private val isDebug = (context.applicationInfo.flags and android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE) != 0
    
    /**
     * Retrofit rejects a base URL that does not end in a slash, so this value must end with "/" or
     * construction throws.
     */
    private val baseUrl = com.solrabex.app.BuildConfig.API_BASE_URL
    private val okHttpClient: OkHttpClient
    private val retrofit: Retrofit
    /**
     * Public and assigned once in init; callers that use it directly get none of the exception
     * handling done by the methods below.
     */
    val apiService: SolraBexApiService
    
    /**
     * The order is required: the client is built first, Retrofit takes that client, and the
     * service is created from Retrofit. The 90-second call timeout caps the whole call, including
     * retries, even when the connect, read and write limits have not been reached.
     */
    init {
        // Configurar OkHttpClient con logging y timeouts
        val builder = OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .callTimeout(90, TimeUnit.SECONDS)
            .retryOnConnectionFailure(true)
        
        // BASIC logging records request lines and response codes, not headers or bodies, and only
        // debuggable builds add it.
        if (isDebug) {
            val loggingInterceptor = HttpLoggingInterceptor()
            loggingInterceptor.level = HttpLoggingInterceptor.Level.BASIC
            builder.addInterceptor(loggingInterceptor)
        }
        
        // Guardar la referencia al cliente OkHttp construido
        okHttpClient = builder.build()
        
        // Configurar Retrofit
        retrofit = Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
        
        // Crear el servicio de la API
        apiService = retrofit.create(SolraBexApiService::class.java)
    }
    
    /**
     * Returns true only if the active network has the internet capability and a Wi-Fi, cellular or
     * Ethernet transport, and is either validated or on API 34 or later. For example, an
     * unvalidated Wi-Fi network gives false on API 33 and true on API 34.
     */
    fun hasNetworkConnection(): Boolean {
        // With no ConnectivityManager available, the method reports no connection.
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            ?: return false
        
        // Any exception while querying the network yields true, so callers go ahead and try the
        // request.
        try {
            val activeNetwork = connectivityManager.activeNetwork ?: return false
            val capabilities = connectivityManager.getNetworkCapabilities(activeNetwork) ?: return false
            
            // Verificar varias capacidades importantes
            val hasInternet = capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            // A network whose only transports are outside these three, such as Bluetooth or VPN,
            // makes this false.
            val hasTransport = capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
            
            // En Android 14+ no se exige NET_CAPABILITY_VALIDATED
            val hasValidatedConnection = capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            
            return hasInternet && hasTransport && (hasValidatedConnection || Build.VERSION.SDK_INT >= 34)
        } catch (e: Exception) {
            return true // Asumimos que hay conexión para intentar la conexión normal
        }
    }
    
    /**
     * Carga la configuración desde el servidor.
     */
    suspend fun loadConfig(): ApiParameters? {
        // Sin conexión solo se continúa en Android 14 (API 34+)
        if (!hasNetworkConnection() && android.os.Build.VERSION.SDK_INT < 34) {
            // On API 34 and later, loading continues even without an active network; the request
            // then fails and returns null through the catches below.
            return null
        }
        
        try {
            // A non-2xx reply throws inside the call, and the final generic catch turns it into
            // null.
            val response = apiService.getConfig()
            
            // A reply flagged as unsuccessful gives null rather than partial data.
            if (!response.success) {
                return null
            }
            
            // Convertir la respuesta al modelo de datos
            val countries = response.countries.map { konfigCountry ->
                CountryWithData(
                    pk = konfigCountry.pk,
                    nombre = konfigCountry.nombre,
                    moneda = konfigCountry.moneda,
                    workTime = konfigCountry.work_time,
                    airlines = konfigCountry.airlines.map { konfigAirline ->
                        Airline(
                            pk = konfigAirline.pk,
                            nombre = konfigAirline.nombre,
                            fkPaisId = konfigCountry.pk,
                            airports = konfigAirline.airports.map { konfigAirport ->
                                Airport(
                                    pk = konfigAirport.pk,
                                    nombre = konfigAirport.nombre,
                                    fkPaisId = konfigCountry.pk
                                )
                            }
                        )
                    },
                    airports = konfigCountry.airports.map { konfigAirport ->
                        Airport(
                            pk = konfigAirport.pk,
                            nombre = konfigAirport.nombre,
                            fkPaisId = konfigCountry.pk
                        )
                    }
                )
            }
            
            // Convertir el mapa de equipajes
            val baggageByAirline = response.airlines_by_id.mapKeys { it.key.toInt() }
                .mapValues { entry ->
                    entry.value.map { konfigBaggage ->
                        Baggage(
                            pk = konfigBaggage.pk,
                            nombre = konfigBaggage.nombre,
                            precioUsd = konfigBaggage.precio_usd,
                            defecto = konfigBaggage.defecto
                        )
                    }
                }
            
            // Convertir las monedas
            val currencies = response.currencies.map { konfigCurrency ->
                Currency(
                    code = konfigCurrency.code,
                    pk = konfigCurrency.pk
                )
            }
            
            // Convertir las rutas predefinidas
            val routes = response.routes.map { konfigRoute ->
                Route(
                    origen = konfigRoute.origen,
                    destino = konfigRoute.destino,
                    origenLabel = konfigRoute.origen_label,
                    destinoLabel = konfigRoute.destino_label
                )
            }
            
            // Airports nested under an airline get the country's pk as fkPaisId. Baggage keys
            // arrive as strings, so "12" becomes 12. lastUpdated is the device clock at conversion
            // time, while timestamp is the server's own value.
            return ApiParameters(
                countries = countries,
                baggagesByAirline = baggageByAirline,
                currencies = currencies,
                routes = routes,
                lastUpdated = System.currentTimeMillis(),
                timestamp = response.timestamp
            )
        } catch (e: SocketTimeoutException) {
            // The timeout, unknown-host and connect exceptions are all IOException subclasses, so
            // every listed catch ends in the same null.
            return null
        } catch (e: UnknownHostException) {
            return null
        } catch (e: ConnectException) {
            return null
        } catch (e: IOException) {
            return null
        } catch (e: Exception) {
            // This also catches a NumberFormatException from a non-numeric baggage key, so one bad
            // key discards the whole configuration.
            return null
        }
    }
    
    /**
     * Registra o actualiza la app en el servidor.
     * 
     * @param uuid UUID u otro identificador único del usuario o empresa.
     */
    suspend fun registerApp(uuid: String): Boolean {
        // Unlike loadConfig, registration returns false when no connection is reported, whatever
        // the API level.
        if (!hasNetworkConnection()) {
            return false
        }
        
        try {
            // Builds text of the form "Android 13, <manufacturer> <model>" from the Build fields.
            val deviceInfo = "Android ${android.os.Build.VERSION.RELEASE}, ${android.os.Build.MANUFACTURER} ${android.os.Build.MODEL}"
            val registerRequest = RegisterRequest(uuid = uuid, dispositivo_info = deviceInfo)
            val response = apiService.registerApp(registerRequest)
            // The result is the server's success flag; HTTP or network failures land in the
            // catches and give false.
            return response.success
        } catch (e: SocketTimeoutException) {
            return false
        } catch (e: UnknownHostException) {
            return false
        } catch (e: ConnectException) {
            return false
        } catch (e: IOException) {
            return false
        } catch (e: Exception) {
            return false
        }
    }
    
    /**
     * Reporta un error/crash de la app al servidor
     */
    suspend fun reportCrash(
        uuid: String,
        errorMessage: String,
        stackTrace: String? = null,
        appVersion: String? = null,
        deviceInfo: String? = null,
        osInfo: String? = null,
        additionalContext: String? = null
    ): Boolean {
        // There is no connectivity check here; the request is always attempted.
        return try {
            val request = CrashReportRequest(
                uuid = uuid,
                error_message = errorMessage,
                stack_trace = stackTrace,
                app_version = appVersion,
                dispositivo_info = deviceInfo,
                sistema_operativo = osInfo,
                contexto_adicional = additionalContext
            )
            // Every exception, including non-2xx replies, is swallowed and reported to the caller
            // as false.
            val response = apiService.reportCrash(request)
            response.success
        } catch (e: Exception) {
            false
        }
    }
    
    /**
     * Realiza una búsqueda de vuelos.
     */
    suspend fun searchFlights(
        uuid: String,
        alert: FlightAlert? = null
    ): CheckFlightsResponse? {
        // Verificamos conectividad pero no bloqueamos
        hasNetworkConnection()
        
        // The connectivity result above is discarded, so the search is always attempted.
        try {
            // With an alert, an empty currency defaults to "RUB", and alert_id joins the id and
            // the creation time; for example, id 42 created at 1000 gives "42_1000". Without an
            // alert, only the uuid is sent.
            val searchRequest = if (alert != null) {
                // Si hay una alerta de vuelo, usamos sus criterios
                SearchRequest(
                    uuid = uuid,
                    tipo_vuelo = alert.tipoVuelo,
                    fecha_desde = alert.fechaDesde,
                    fecha_hasta = alert.fechaHasta,
                    precio_maximo = alert.precioMaximo,
                    moneda = if (alert.moneda.isEmpty()) "RUB" else alert.moneda,
                    pais_id = alert.paisId,
                    alert_id = "${alert.id}_${alert.createdAt}",
                    origen = alert.origen,
                    destino = alert.destino
                )
            } else {
                // Solicitud básica sin criterios específicos
                SearchRequest(uuid = uuid)
            }
            
            // Returns the parsed response body as is; any failure during the call gives null.
            return apiService.searchFlights(searchRequest)
        } catch (e: SocketTimeoutException) {
            return null
        } catch (e: UnknownHostException) {
            return null
        } catch (e: ConnectException) {
            return null
        } catch (e: IOException) {
            return null
        } catch (e: Exception) {
            return null
        }
    }
}
