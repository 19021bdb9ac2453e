package unnamed

import okhttp3.CertificatePinner
import okhttp3.OkHttpClient

/**
 * The app's OkHttp client: what CacheFileStore(15) builds (its delegate of kind 15), for
 * NetworkService and Server, which the build has without CacheFileStore's other roles. The pins
 * hold for the production API hosts only, so other hosts (127.0.0.1 in local runs) are unpinned.
 */
object HttpClientFactory {
    @JvmStatic
    fun create(): OkHttpClient {
        val host = "**.secure.api.service.example"
        val pinner = CertificatePinner.Builder()
            .add(host, "sha256/Wk3uuXMpb+Wy1xjizJC4k0upSu0ZDfI0PdCxgmBwRe0=")
            .add(host, "sha256/4a6cPehI7OG6cuDZka5NDZ7FR8a60d3auda+sKfg4Ng=")
            .add(host, "sha256/x4QzPSC810K5/cMjb05Qm4k3Bw5zBn4lTdO/nEW/Td4=")
            .build()
        return OkHttpClient.Builder().certificatePinner(pinner).build()
    }
}
