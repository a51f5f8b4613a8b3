package stubs.audio

import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Stand-in for the audio host, a server this machine can't reach: a small HTTP server on the
 * loopback address that serves the mp3 files under [root] (stubs/audio-host) at the paths
 * PsmAudioUrlResolver builds, tahunN/MM/bulanDD_sesi.mp3, and answers 404 for any other. The start
 * and the tests point the app's audio base URL setting at [baseUrl].
 */
class AudioHostStub(private val root: File) : AutoCloseable {

    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

    /** The paths asked for, in order. */
    val requests: MutableList<String> = CopyOnWriteArrayList()

    val baseUrl: String
        get() = "http://127.0.0.1:${server.address.port}/"

    init {
        server.createContext("/") { exchange ->
            val path = exchange.requestURI.path
            requests += path
            val file = File(root, path).canonicalFile
            if (file.isFile && file.toPath().startsWith(root.canonicalFile.toPath())) {
                exchange.responseHeaders.add("Content-Type", "audio/mpeg")
                exchange.sendResponseHeaders(200, file.length())
                exchange.responseBody.use { out -> file.inputStream().use { it.copyTo(out) } }
            } else {
                exchange.sendResponseHeaders(404, -1)
                exchange.close()
            }
        }
        server.start()
    }

    override fun close() = server.stop(0)
}
