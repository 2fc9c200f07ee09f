/*
 * Builds the issue item hierarchy for display. getTree loads every item through the mapper and,
 * when a name is given, prunes that flat list to the items a name search needs. generateTree then
 * links children to their parents in place and returns the roots. Filtering comes before linking,
 * and any item whose parent was filtered out, or never existed, surfaces as a root.
 */
package com.valdanix.zgd.basic.service.maintain.impl;

import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;
import com.valdanix.zgd.basic.api.dto.response.maintain.IssueItemDTO;
import com.valdanix.zgd.basic.dao.entity.maintain.HsIssueItem;
import com.valdanix.zgd.basic.dao.mapper.maintain.HsIssueItemMapper;
import com.valdanix.zgd.basic.service.maintain.HsIssueItemService;

import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 巡养问题项表 服务实现类
 * </p>
 *
 */
@Service
public class HsIssueItemServiceImpl extends ServiceImpl<HsIssueItemMapper, HsIssueItem> implements HsIssueItemService {

    @Resource
    private HsIssueItemMapper hsIssueItemMapper;

    /**
     * Returns the top-level items, each carrying its subtree. With a name, the tree keeps the
     * matching items with their ancestors (so a match is reached from its root) and their whole
     * subtrees. Each level is ordered by id.
     */
    @Override
    public List<IssueItemDTO> getTree(String name) {
        // Loaded without a filter (null argument) so the ancestor lookups and the subtree walk
        // below can reach items that do not themselves match the name.
        List<IssueItemDTO> allItems = hsIssueItemMapper.selectIssueList(null);
        if (StrUtil.isNotBlank(name)) {
            Map<Integer, IssueItemDTO> itemMap = Maps.newHashMap();
            allItems.forEach(e -> itemMap.put(e.getId(), e));
            Set<Integer> keepIds = Sets.newHashSet();
            // A second query does the matching itself; the name is trimmed before it reaches the
            // query.
            List<IssueItemDTO> matchItems = hsIssueItemMapper.selectIssueList(name.trim());
            for (IssueItemDTO e : matchItems) {
                // 上级链
                Integer parentId = e.getParentId();
                // keepIds.add is false for an id already kept, which stops the climb where an
                // earlier match's chain already joined and also ends a loop in the parent ids; a
                // parent missing from itemMap is still kept but ends the climb. Example: a match 7
                // under 3 under 1 keeps 3 and 1, and a later match whose parent is 3 stops at
                // once.
                while (null != parentId && keepIds.add(parentId)) {
                    IssueItemDTO parent = itemMap.get(parentId);
                    parentId = null == parent ? null : parent.getParentId();
                }
            }
            Set<Integer> subtreeIds = Sets.newHashSet();
            matchItems.forEach(e -> subtreeIds.add(e.getId()));
            // 下级全部保留
            boolean added = true;
            while (added) {
                added = false;
                for (IssueItemDTO e : allItems) {
                    if (null != e.getParentId() && subtreeIds.contains(e.getParentId()) && subtreeIds.add(e.getId())) {
                        added = true;
                    }
                }
            }
            // Matches are in subtreeIds themselves, so they survive the filter even when they are
            // no other match's ancestor.
            keepIds.addAll(subtreeIds);
            allItems = allItems.stream().filter(e -> keepIds.contains(e.getId())).collect(Collectors.toList());
        }
        return generateTree(allItems);
    }

    /**
     * Roots are items with no parent, or whose parent is not in the list.
     */
    private List<IssueItemDTO> generateTree(List<IssueItemDTO> items) {
        Set<Integer> ids = items.stream().map(IssueItemDTO::getId).collect(Collectors.toSet());
        Map<Integer, List<IssueItemDTO>> childrenMap = items.stream()
                .filter(e -> null != e.getParentId())
                .collect(Collectors.groupingBy(IssueItemDTO::getParentId));
        items.forEach(e -> {
            // Every item, leaf included, gets a non-null children list, a new empty one when it
            // has none; the DTOs are changed in place, so the roots returned share objects with
            // the input list.
            List<IssueItemDTO> children = childrenMap.getOrDefault(e.getId(), Lists.newArrayList());
            children.sort(Comparator.comparing(IssueItemDTO::getId));
            e.setChildren(children);
        });
        List<IssueItemDTO> result = items.stream()
                .filter(e -> null == e.getParentId() || !ids.contains(e.getParentId()))
                .sorted(Comparator.comparing(IssueItemDTO::getId))
                .collect(Collectors.toList());
        return result;
    }
}
