// Stand-in for CameraX's camera backend (androidx.camera:camera-camera2), which drives the device's
// camera through the Camera2 API: this machine has no camera. CameraX finds it as it finds the real
// one, through the manifest's MetadataHolderService entry; ProcessCameraProvider, Preview,
// ImageAnalysis and PreviewView are CameraX's own. Its one camera faces back and films the picture
// whose image file the system property "camera.picture" names, as a camera held before that picture
// would: while use cases are attached, image analysis gets a frame of it every 100 ms (its
// brightness, as the Y plane of YUV_420_888). Without the property it sees nothing and sends no
// frame. CameraX's camera interfaces are large: proxies answer the members that CameraX calls here,
// the interfaces' own defaults answer the rest, and what CameraX only tells the camera needs no answer.
package androidx.camera.camera2

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.Rect
import android.util.Size
import android.view.Surface
import androidx.camera.core.CameraIdentifier
import androidx.camera.core.CameraSelector
import androidx.camera.core.CameraXConfig
import androidx.camera.core.FlashState
import androidx.camera.core.ImageInfo
import androidx.camera.core.ImageProxy
import androidx.camera.core.ImageReaderProxyProvider
import androidx.camera.core.ImmutableImageInfo
import androidx.camera.core.UseCase
import androidx.camera.core.concurrent.CameraCoordinator
import androidx.camera.core.impl.CameraControlInternal
import androidx.camera.core.impl.CameraDeviceSurfaceManager
import androidx.camera.core.impl.CameraFactory
import androidx.camera.core.impl.CameraInfoInternal
import androidx.camera.core.impl.CameraInternal
import androidx.camera.core.impl.CaptureConfig
import androidx.camera.core.impl.ConstantObservable
import androidx.camera.core.impl.ImageAnalysisConfig
import androidx.camera.core.impl.ImageReaderProxy
import androidx.camera.core.impl.MutableOptionsBundle
import androidx.camera.core.impl.OptionsBundle
import androidx.camera.core.impl.Quirks
import androidx.camera.core.impl.SessionConfig
import androidx.camera.core.impl.StreamSpec
import androidx.camera.core.impl.SurfaceStreamSpecQueryResult
import androidx.camera.core.impl.TagBundle
import androidx.camera.core.impl.UseCaseConfig
import androidx.camera.core.impl.UseCaseConfigFactory
import java.io.File
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy
import java.nio.ByteBuffer
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

class Camera2Config private constructor() {
    class DefaultProvider : CameraXConfig.Provider {
        override fun getCameraXConfig(): CameraXConfig = CameraXConfig.Builder()
            .setCameraFactoryProvider { _, _, _, _, _, _ -> PictureCamera.factory }
            .setDeviceSurfaceManagerProvider { _, _, _ -> PictureCamera.surfaceManager }
            .setUseCaseConfigFactoryProvider { PictureCamera.useCaseConfigFactory }
            .build()
    }
}

/** The camera that films the picture, and what CameraX asks of the backend about it. */
private object PictureCamera {
    private const val ID = "0"
    private val frames = Executors.newSingleThreadScheduledExecutor { Thread(it, "picture camera").apply { isDaemon = true } }
    private var filming: ScheduledFuture<*>? = null
    private val attached = mutableSetOf<UseCase>()
    private val readers = mutableListOf<PictureReader>()

    /** The picture's size, or a common one while there is no picture. */
    private fun size(): Size = picture()?.let { Size(it.width, it.height) } ?: Size(640, 480)

    private fun picture(): Bitmap? = System.getProperty("camera.picture")?.let { File(it).inputStream().use(BitmapFactory::decodeStream) }

    /** The picture as the camera sees it: the brightness of each pixel, row by row. */
    private fun brightness(): PictureFrame? {
        val picture = picture() ?: return null
        val pixels = IntArray(picture.width * picture.height).also { picture.getPixels(it, 0, picture.width, 0, 0, picture.width, picture.height) }
        val y = ByteArray(pixels.size) { i -> ((pixels[i] shr 16 and 0xff) * 299 + (pixels[i] shr 8 and 0xff) * 587 + (pixels[i] and 0xff) * 114).div(1000).toByte() }
        return PictureFrame(picture.width, picture.height, y)
    }

    val info: CameraInfoInternal = standIn(CameraInfoInternal::class.java, mapOf(
        "getCameraId" to { _ -> ID },
        "getLensFacing" to { _ -> CameraSelector.LENS_FACING_BACK },
        "getSensorRotationDegrees" to { _ -> 0 },
        "getSupportedResolutions" to { _ -> listOf(size()) },
        "getSensorRect" to { _ -> size().let { Rect(0, 0, it.width, it.height) } },
        "getCameraQuirks" to { _ -> Quirks(emptyList()) },
        "getImplementationType" to { _ -> "picture stand-in" },
    ))

    val camera: CameraInternal = standIn(CameraInternal::class.java, mapOf(
        "getCameraInfoInternal" to { _ -> info },
        "getCameraControlInternal" to { _ -> CameraControlInternal.DEFAULT_EMPTY_INSTANCE },
        "getCameraState" to { _ -> ConstantObservable.withValue(CameraInternal.State.OPEN) },
        "attachUseCases" to { args -> attach(args[0] as Collection<*>, true) },
        "detachUseCases" to { args -> attach(args[0] as Collection<*>, false) },
    ))

    private val coordinator = standIn(CameraCoordinator::class.java, mapOf(
        "getCameraOperatingMode" to { _ -> CameraCoordinator.CAMERA_OPERATING_MODE_SINGLE },
    ))

    val factory: CameraFactory = standIn(CameraFactory::class.java, mapOf(
        "getAvailableCameraIds" to { _ -> setOf(ID) },
        "getCamera" to { _ -> camera },
        "getCameraCoordinator" to { _ -> coordinator },
        "getCameraPresenceSource" to { _ -> ConstantObservable.withValue(listOf(CameraIdentifier.create(ID))) },
    ))

    /** Every use case streams at the picture's size. */
    val surfaceManager: CameraDeviceSurfaceManager = standIn(CameraDeviceSurfaceManager::class.java, mapOf(
        "getSuggestedStreamSpecs" to { args ->
            val specs = (args[3] as Map<*, *>).keys.associate { it as UseCaseConfig<*> to StreamSpec.builder(size()).build() }
            SurfaceStreamSpecQueryResult(specs, emptyMap(), 30)
        },
    ))

    /** Use cases keep their own options; image analysis reads the frames from the camera's reader. */
    val useCaseConfigFactory = UseCaseConfigFactory { type, _ ->
        OptionsBundle.from(MutableOptionsBundle.create().apply {
            insertOption(UseCaseConfig.OPTION_SESSION_CONFIG_UNPACKER, SessionConfig.OptionUnpacker { _, _, _ -> })
            insertOption(UseCaseConfig.OPTION_CAPTURE_CONFIG_UNPACKER, CaptureConfig.OptionUnpacker { _, _ -> })
            if (type == UseCaseConfigFactory.CaptureType.IMAGE_ANALYSIS) {
                insertOption(ImageAnalysisConfig.OPTION_IMAGE_READER_PROXY_PROVIDER, ImageReaderProxyProvider { width, height, _, maxImages, _ ->
                    PictureReader(width, height, maxImages).also { synchronized(readers) { readers.add(it) } }
                })
            }
        })
    }

    /** Films while use cases are attached. */
    private fun attach(useCases: Collection<*>, add: Boolean) = synchronized(attached) {
        useCases.forEach { if (add) attached.add(it as UseCase) else attached.remove(it) }
        filming?.cancel(false)
        filming = if (attached.isEmpty()) null else frames.scheduleAtFixedRate({
            val frame = brightness() ?: return@scheduleAtFixedRate
            synchronized(readers) { readers.toList() }.forEach { it.deliver(frame) }
        }, 0, 100, TimeUnit.MILLISECONDS)
    }

    /** Image analysis's reader: it holds the latest frame until analysis takes it. */
    private class PictureReader(private val width: Int, private val height: Int, private val maxImages: Int) : ImageReaderProxy {
        private var latest: ImageProxy? = null
        private var listener: ImageReaderProxy.OnImageAvailableListener? = null
        private var executor: Executor? = null

        fun deliver(frame: PictureFrame) {
            val (listener, executor) = synchronized(this) {
                latest = frame
                listener to executor
            }
            if (listener != null) executor?.execute { listener.onImageAvailable(this) }
        }

        @Synchronized override fun acquireLatestImage(): ImageProxy? = latest.also { latest = null }
        override fun acquireNextImage(): ImageProxy? = acquireLatestImage()
        override fun close() { synchronized(readers) { readers.remove(this) } }
        override fun getWidth() = width
        override fun getHeight() = height
        override fun getImageFormat() = ImageFormat.YUV_420_888
        override fun getMaxImages() = maxImages
        override fun getSurface(): Surface? = null
        @Synchronized override fun setOnImageAvailableListener(listener: ImageReaderProxy.OnImageAvailableListener, executor: Executor) {
            this.listener = listener
            this.executor = executor
        }
        @Synchronized override fun clearOnImageAvailableListener() {
            listener = null
        }
    }

    /** One frame: the picture's brightness and neutral colour planes. */
    private class PictureFrame(private val width: Int, private val height: Int, y: ByteArray) : ImageProxy {
        private var cropRect = Rect(0, 0, width, height)
        private val info: ImageInfo = ImmutableImageInfo.create(TagBundle.emptyBundle(), System.nanoTime(), 0, Matrix(), FlashState.UNKNOWN)
        private val planes = arrayOf(plane(y, width), plane(ByteArray(width / 2 * (height / 2)) { -128 }, width / 2),
            plane(ByteArray(width / 2 * (height / 2)) { -128 }, width / 2))

        override fun close() {}
        override fun getWidth() = width
        override fun getHeight() = height
        override fun getFormat() = ImageFormat.YUV_420_888
        override fun getPlanes() = planes
        override fun getImageInfo() = info
        override fun getImage() = null
        override fun getCropRect() = cropRect
        override fun setCropRect(rect: Rect?) { cropRect = rect ?: Rect(0, 0, width, height) }

        private fun plane(bytes: ByteArray, rowStride: Int) = object : ImageProxy.PlaneProxy {
            override fun getBuffer(): ByteBuffer = ByteBuffer.wrap(bytes)
            override fun getRowStride() = rowStride
            override fun getPixelStride() = 1
        }
    }
}

/** A [type] whose members named in [answers] answer so and whose default members run as written; the others do nothing. */
private fun <T> standIn(type: Class<T>, answers: Map<String, (Array<Any?>) -> Any?>): T =
    type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { proxy, method, args ->
        val answer = answers[method.name]
        when {
            answer != null -> answer(args ?: emptyArray())
            method.isDefault -> InvocationHandler.invokeDefault(proxy, method, *(args ?: emptyArray()))
            method.name == "hashCode" -> System.identityHashCode(proxy)
            method.name == "equals" -> proxy === args?.get(0)
            else -> null // what CameraX tells the camera, and the Camera2 manager, which there is none of
        }
    })
