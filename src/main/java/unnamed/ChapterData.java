/*
 * Plain holder that pairs a list of episodes with a ChapterGroup in info. Each getter returns the
 * reference its setter last stored, or null before that.
 */
package unnamed;

import com.syvetor.drama.datacenter.DramaRecord.Episode;
import java.util.ArrayList;

public class ChapterData {

    private ArrayList<Episode> episodes;

    private ChapterGroup info;

    public ArrayList<Episode> getEpisodes() {
        return episodes;
    }

    public void setEpisodes(ArrayList<Episode> episodes) {
        this.episodes = episodes;
    }

    public ChapterGroup getInfo() {
        return info;
    }

    public void setInfo(ChapterGroup info) {
        this.info = info;
    }
}
