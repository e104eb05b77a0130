/*
 * Runnable that, when run, asks the WorkManager processor to start the work identified by the
 * token, passing any runtime extras.
 */
package unnamed

import androidx.work.impl.Processor
import androidx.work.impl.StartStopToken
import androidx.work.WorkerParameters

class StartWorkRunnable(val processor: Processor, val startStopToken: StartStopToken,
                       val runtimeExtras: WorkerParameters.RuntimeExtras?) : Runnable {
  override fun run() {
    processor.startWork(startStopToken, runtimeExtras)
  }
}
