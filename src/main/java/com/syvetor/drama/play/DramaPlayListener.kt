/*
 * Declares the callbacks a play screen implements to receive radar and progress redpack data and
 * the result of receiving an award. It also learns whether a movie ticket can be used for an
 * episode and whether adding movie tickets succeeded or failed.
 */
package com.syvetor.drama.play

import android.app.Activity
import com.syvetor.drama.datacenter.DramaRecord
import com.syvetor.drama.model.ProgressRedpack
import com.syvetor.drama.model.RadarRedpackBean
import com.syvetor.drama.model.ReceiveAwardBean
import com.syvetor.drama.model.UserProfile

/**
 * Implementations also supply the Activity these calls are tied to.
 */
interface DramaPlayListener {
    val activity: Activity
    fun applyRadarRedpackBean(radarRedpackBean: RadarRedpackBean)
    fun applyProgressRedpackBean(progressRedpackBean: ProgressRedpack)

    fun receiveAward1Success(position:Int,receiveAwardBean: ReceiveAwardBean)
    fun canUserMovieTicket(episode: DramaRecord.Episode,userProfile: UserProfile?)
    fun canNotUserMovieTicket(episode: DramaRecord.Episode)

    fun addMovieTicketByOverSuccess(userProfile: UserProfile,i:Int)
    fun addMovieTicketSuccess(userProfile: UserProfile,currentEpisode: Int, episode: DramaRecord.Episode)
    fun addMovieTicketError(errorMsg:String,currentEpisode: Int, episode: DramaRecord.Episode)
}
