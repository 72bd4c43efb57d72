/*
 * Adds experience to the total watch time and saves that total with a level raised by at most one.
 */
package com.syvetor.drama.datacenter

private class ExpLevelUpdater(
    private val dataCenter: DramaDataCenter,
    private val addExp: Long
) : (Long, Int) -> Unit {

    override fun invoke(totalTime: Long, currentLevel: Int) {
        val totalExp = totalTime + addExp
        dataCenter.queryLevelReward(currentLevel) { reward ->
            val isLevelUp = reward != null && totalExp >= reward.second
            val newLevel = if (isLevelUp) currentLevel + 1 else currentLevel
            dataCenter.saveTimeAndCount(totalExp, newLevel)
        }
    }
}
