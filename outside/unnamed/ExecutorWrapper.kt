/*
 * Holds a PoolDelegate. The no-argument constructor builds one with PoolTaskRunner.DEFAULT, a pool
 * size of 5 and a five-minute keep-alive.
 */
package unnamed

import java.util.concurrent.TimeUnit

class ExecutorWrapper(val delegate: PoolDelegate) {
    constructor() : this(5, 5L, TimeUnit.MINUTES)
    constructor(poolSize: Int, keepAliveTime: Long,
                timeUnit: TimeUnit) : this(PoolDelegate(PoolTaskRunner.DEFAULT, poolSize, keepAliveTime, timeUnit))


}
