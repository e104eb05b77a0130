package unnamed

import java.io.IOException
import java.util.concurrent.BlockingQueue
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.TimeUnit

class ConnectionRacer(
  private val routePlanner: Y70,
  private val taskRunner: aj0,
) : Iu {
  /** The delay until launching the next concurrent connect. */
  private val connectDelayNanos = TimeUnit.MILLISECONDS.toNanos(250L)

  /** Plans running concurrently. */
  private val connectingPlans = CopyOnWriteArrayList<Y70.b>()

  /** Results of finished connects, waiting to be taken. */
  private val readyQueue: BlockingQueue<Y70.a> =
    taskRunner.f().a(LinkedBlockingDeque())

  /** The time of the next attempt to launch a connect, or [Long.MIN_VALUE] for now.  */
  private var nextAttemptAtNanos = Long.MIN_VALUE

  override fun b(): Y70 {
    return routePlanner
  }

  /**
   * Launches connect attempts to the planned routes, each [connectDelayNanos] after the previous
   * one, and returns the connection of the first attempt that succeeds.
   */
  override fun a(): N50 {
    // The first failure is thrown once all attempts have failed; later failures are added to it
    // as suppressed exceptions. A failure that isn't an IOException is thrown at once.
    var firstException: IOException? = null

    try {
      // Launch concurrent blocking calls to connect.
      while (connectingPlans.isNotEmpty() || routePlanner.d()) {
        // Checked on every pass, including after a poll times out.
        if (routePlanner.b()) throw IOException("Canceled")

        val now = taskRunner.f().nanoTime()
        var awaitTimeoutNanos = nextAttemptAtNanos - now
        var plan: Y70.a? = null

        // On the first pass connectingPlans is empty, so a connect starts whatever
        // awaitTimeoutNanos holds.
        if (connectingPlans.isEmpty() || awaitTimeoutNanos <= 0L) {
          plan = startConnect()
          val nextAttemptDelay = connectDelayNanos
          awaitTimeoutNanos = nextAttemptDelay
          nextAttemptAtNanos = now + nextAttemptDelay
        }

        if (plan == null) {
          // Await a result until it's time to launch the next connect.
          plan = pollReadyPlan(awaitTimeoutNanos, TimeUnit.NANOSECONDS) ?: continue
        }

        if (plan.f()) {
          // Connected: cancel the other attempts and finish this one.
          cancelAllPlans()
          // A connected plan that isn't ready runs its follow-up step; only its success returns a
          // connection.
          if (!plan.d().isReady) {
            plan = plan.d().f()
          }
          if (plan.f()) {
            return plan.d().b()
          }
        }

        val exception = plan.e()
        if (exception != null) {
          if (exception !is IOException) throw exception

          // Keep the first exception and attach the later ones to it.
          if (firstException == null) {
            firstException = exception
          } else {
            firstException.addSuppressed(exception)
          }
        }

        // If the result has a follow-up plan, hand it back to the route planner.
        val nextPlan = plan.c()
        if (nextPlan != null) {
          routePlanner.f().d(nextPlan)
        }
      }
    } finally {
      // Runs on return and on throw, so no attempt outlives this call.
      cancelAllPlans()
    }

    // All attempts have failed.
    throw firstException!!
  }

  private fun pollReadyPlan(
    timeout: Long,
    unit: TimeUnit,
  ): Y70.a? {
    // Only poll if there's a plan that hasn't yet completed.
    if (connectingPlans.isEmpty()) return null
    val readyPlan = readyQueue.poll(timeout, unit)
    if (readyPlan == null) return null
    // Removed before returning, so cancelAllPlans won't cancel the plan being used.
    connectingPlans.remove(readyPlan.d())
    return readyPlan
  }

  private fun cancelAllPlans() {
    // A cancelled plan may yield a follow-up plan, which goes back to the route planner.
    for (plan in connectingPlans) {
      plan.cancel()
      val nextPlan = plan.a()
      if (nextPlan == null) continue
      routePlanner.f().g(nextPlan)
    }
    connectingPlans.clear()
  }

  /** Launches a concurrent connect. Returns a result if one is known already, else null.  */
  private fun startConnect(): Y70.a? {
    if (!routePlanner.d()) {
      return null // Nothing more to try.
    }
    val plan: Y70.b =
      try {
        routePlanner.g()
      } catch (t: Throwable) {
        bw(t) // The failure is kept as a plan.
      }
    if (plan.isReady) {
      return Y70.a(plan) // This plan is ready already.
    }
    if (plan is bw) {
      return plan.e() // The result of the failed plan.
    }

    connectingPlans.add(plan)
    val name = "${Nu0.f} connect ${routePlanner.e().l().p()}"
    taskRunner.i().m(ConnectTask(name, plan))
    return null
  }

  private inner class ConnectTask(
    name: String,
    private val plan: Y70.b,
  ) : Pi0(name) {
    override fun f(): Long {
      val readyPlan =
        try {
          plan.c() // Connect.
        } catch (t: Throwable) {
          Y70.a(plan, null, t)
        }

      // A plan already cancelled and cleared drops its result, so stale results are not queued.
      if (connectingPlans.contains(plan)) {
        readyQueue.put(readyPlan)
      }

      return -1L
    }
  }
}
