/*
 * Finds routes through a directed graph and returns each one as vertex names joined by "_". bfs
 * walks the edge list of Adjacent entries, each a vertex with its children, while dfs walks the
 * adjacency map. The public dfs resets the shared visited set and dst field that the recursive
 * private dfs reads. A vertex name containing "_" would be split in two.
 */
package com.valdanix.zgd.basic.api.dto.response;

import cn.hutool.core.collection.CollUtil;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Queue;
import java.util.Set;

@Data
@EqualsAndHashCode
public class Graph {

    List<String> vertexes = new ArrayList<>();
    List<Adjacent> edge = new ArrayList<>();
    Map<String, List<String>> map;

    private Set<String> visited;
    private String dst;

    public Graph() { }

    public Graph(String[] v, Adjacent[] adj, Map<String, List<String>> adjMap) {
        this.vertexes = Arrays.asList(v);
        this.edge = Arrays.asList(adj);

        this.map = adjMap;
    }

    public String searchVertex(String v)
    {
        for(String vertex : vertexes)
        {
            if(vertex.equals(v))
                return vertex;
        }
        return null;
    }

    boolean isInStringArray(String[] s, String v)
    {
        for(int i = 0; i < s.length; i++)
        {
            if(s[i].equals(v))
                return true;
        }
        return false;
    }

    /**
     * 广度优先遍历获取所有路径
     * @param src 起始顶点
     * @param dst 目标顶点
     * @return 路径列表
     */
    public ArrayList<String> bfs(String src, String dst) {
        // Queue items are whole partial paths, not single vertices; the last "_" part of each is
        // the vertex to expand.
        Queue<String> frontier = new LinkedList<>();    //队列
        ArrayList<String> explored = new ArrayList<>(); //记录已经访问过的顶点
        ArrayList<String> allPath = new ArrayList<>();
        frontier.offer(src);

        while (CollUtil.isNotEmpty(frontier)) {
            String p = frontier.remove();
            if (Objects.isNull(p)) {
                continue;
            }

            String[] pathSplit = p.split("_");
            String ver = pathSplit[pathSplit.length - 1];

            explored.add(ver);

            for (int i = 0; i < edge.size(); i++) {
                Adjacent adj = edge.get(i);
                if (null != adj) {
                    if (adj.getVertex().equals(ver)) {
                        for (String child : adj.getChildren()) {
                            String p1 = p + "_" + child;
                            boolean isInCurrentPath = this.isInStringArray(pathSplit, child);
                            // A child that was expanded before and already lies on this path would
                            // close a cycle, so it is dropped, even when it is dst.
                            if (explored.indexOf(child) != -1 && isInCurrentPath)
                                continue;

                            // Reaching dst records the path and stops it there. Example: with
                            // edges A->[B,C], B->[C], C->[D], bfs(A,D) yields A_C_D, then A_B_C_D,
                            // fewer hops first.
                            if (child.equals(dst)) {
                                allPath.add(p1);
                                continue;
                            }

                            //检测子顶点是否是路径中已有的顶点
                            if (!isInCurrentPath) { // 如果不是路径中已有的顶点
                                frontier.offer(p1);
                            }
                        }
                    }
                }
            }
        }

        return allPath;
    }

    /**
     * 路径
     */
    private List<List<String>> dfs(String src){
        // Stays null when no path is found below src, so callers test for null or empty.
        List<List<String>> paths = null;
        if(src.equals(dst)){
            List<String> path = new ArrayList<>();
            path.add(dst);
            paths = Collections.singletonList(path);
        }else{
            List<String> children = this.map.get(src);
            if(CollUtil.isNotEmpty(children)){
                for (String child : children){
                    // Vertices are never removed from visited, so each is expanded once per
                    // search; dst itself is marked on first reach, so at most one path comes back.
                    if (!visited.contains(child)){
                        visited.add(child);
                        List<List<String>> subPaths = dfs(child);
                        if(CollUtil.isNotEmpty(subPaths)){
                            if (paths == null){
                                paths = new ArrayList<>();
                            }
                            for (List<String> path : subPaths){
                                // Paths are built from dst back up: the leaf list is [dst] and
                                // each level appends the child it stepped to, so dst appears
                                // twice.
                                path.add(child);
                                paths.add(path);
                            }
                        }
                    }
                }
            }
        }
        return paths;
    }

    /**
     * @param src 起始顶点
     * @param dst 目标顶点
     * @return 路径
     */
    public List<String> dfs(String src, String dst){
        visited = new HashSet<>();
        this.dst = dst;
        List<List<String>> paths = dfs(src);
        List<String> result = new ArrayList<>();
        if (CollUtil.isNotEmpty(paths)){
            for (List<String> path : paths){
                // Example: for A->B->D the raw path is [D,D,B]; reversing gives [B,D,D], dropping
                // the last D gives [B,D], and adding src gives A_B_D. When src equals dst the
                // result is just src.
                Collections.reverse(path);
                path.remove(path.size() - 1);
                path.add(0, src);
                result.add(String.join("_", path));
            }
        }
        return result;
    }

    public void parsePath(ArrayList<String> path) {
        for (int i = 0; i < path.size(); i++) {
            String[] realPath = path.get(i).split("_");
            for (int j = 0; j < realPath.length; j++) {
                // Each vertex is printed on its own line, every one after the first prefixed with
                // a comma, and a blank line ends each path.
                if(j == 0)
                    System.out.println(realPath[j]);
                else
                    System.out.println("," + realPath[j]);
            }
            System.out.println();
        }
    }
}
