package com.syvetor.drama.web;

import java.util.List;

/**
 * 承载 JS 接口的网页容器若实现它，DramaWebInterface 把网页声明的触摸区域交给它
 */
public interface TouchAreaListener {

    void setDisabledAreas(List<DisableTouchAreaBean> areas);
}
