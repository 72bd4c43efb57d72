/*
 * Splits a list into consecutive batches of batchSize; the last batch is shorter when the size
 * does not divide evenly.
 */
package com.syvetor.drama.util

/**
 * 给定一个集合（List）和一个批次大小（batch size），将集合拆分为多个子集合（List）。
 *
 */
class ListChunker {
    companion object {
        fun <T> chunk(list: List<T>, batchSize: Int): List<List<T>> {
            // 计算批次总数
            val totalBatches = (list.size + batchSize - 1) / batchSize
            
            // 创建结果集合
            val result = ArrayList<List<T>>(totalBatches)
            
            // 拆分集合
            for (i in 0 until totalBatches) {
                // Example: with 7 items and batchSize 3 there are 3 batches, covering 0 to 3, 3 to
                // 6 and 6 to 7.
                val start = i * batchSize
                val end = minOf((i + 1) * batchSize, list.size)
                // subList returns views backed by the input list rather than copies.
                result.add(list.subList(start, end))
            }
            
            // An empty input gives an empty result; a batchSize of 0 throws ArithmeticException.
            return result
        }
    }
}
