/*
 * One-method callback that the category detail page implements to get its category list.
 */
package com.syvetor.drama.home;

import com.syvetor.drama.datacenter.DramaCategory;

import java.util.List;

/**
 * 首页分类详情页：收到按热度排序的分类列表
 */
public interface DramaHomeDetailView {

    void allDramaListByHeatTypeCallback(List<DramaCategory> dramaTypeList);
}
