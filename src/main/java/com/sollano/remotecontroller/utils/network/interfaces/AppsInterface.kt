package com.sollano.remotecontroller.utils.network.interfaces

import com.sollano.remotecontroller.utils.network.entity.AppsIconsEntity
import retrofit2.Response
import retrofit2.http.GET

/** The app-icon backend: the known apps with their icons and links. */
interface AppsInterface {

    @GET("apps")
    suspend fun getAppsIconsData(): Response<List<AppsIconsEntity>?>
}
