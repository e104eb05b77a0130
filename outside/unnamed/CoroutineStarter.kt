@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.probeCoroutineCreated

object CoroutineStarter {
   // Runs the block on the current thread without dispatching and resumes the completion
   // right away unless the block suspended.
   @JvmStatic
   @Suppress("UNCHECKED_CAST")
   fun <R, T> runUndispatched(block: suspend R.() -> T, receiver: R, completion: Continuation<T>) {
      // Debug probes may wrap the completion, so the wrapper is the one resumed below.
      val actualCompletion = probeCoroutineCreated(completion)
      val value = try {
         val context = completion.context
         // The thread context is restored in finally so it never leaks onto this thread, even when
         // the block throws.
         val oldValue = updateThreadContext(context, null)
         try {
            block.startCoroutineUninterceptedOrReturn(receiver, actualCompletion)
         } finally {
            restoreThreadContext(context, oldValue)
         }
      } catch (e: Throwable) {
         // A throw is delivered as a failure to the completion, and the early return stops a
         // second resume.
         actualCompletion.resumeWith(Result.failure(e))
         return
      }
      // On suspension the block resumes the completion itself later, so nothing is resumed here.
      if (value !== COROUTINE_SUSPENDED) {
         actualCompletion.resumeWith(Result.success(value as T))
      }
   }

   // Runs the block without dispatching inside the given coroutine; returns COROUTINE_SUSPENDED
   // while the block or the coroutine's children are still running, otherwise the final value.
   @JvmStatic
   fun <T, R> runInScope(scope: ScopedCoroutine<T>, param: R, block: suspend R.() -> T): Any? {
      val result = try {
         block.startCoroutineUninterceptedOrReturn(param, scope)
      } catch (t: Throwable) {
         // A thrown exception becomes a Failure state so processResult handles it like any other
         // result.
         Failure(t)
      }
      if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
      val processedResult = scope.processResult(result)
      // Children still running means the caller must suspend until they finish.
      if (processedResult === WAITING_FOR_CHILDREN) return COROUTINE_SUSPENDED
      if (processedResult is Failure) throw processedResult.cause
      return unwrapState(processedResult)
   }
}
