/*
 * Turns successive snapshots of a view tree into batches of insert, update and remove mutations.
 * computeDiff compares each new tree with the tree kept from the previous call, then keeps the new
 * tree and recycles the old one. reset drops the kept tree, so the next call reports the whole
 * tree as one insertion. enableDiff is passed unchanged to every insert and update mutation
 * created here.
 */
package com.solraren.android.sdk;

import java.util.List;

public class DiffCalculator {

  public ViewNode previousTree;

  public final boolean enableDiff;

  public DiffCalculator(boolean enableDiff) {
    previousTree = null;
    this.enableDiff = enableDiff;
  }

  /**
   * Returns null rather than an empty batch, so callers can skip dispatching. The old tree is
   * recycled only after the walk has read its nodes, and the new tree is kept for the next
   * comparison.
   */
  public MutationBatch computeDiff(ViewNode newTree, long time) {
    final MutationBatch result = diffTrees(previousTree, newTree, time);

    final ViewNode oldTree = previousTree;
    previousTree = newTree;

    final MutationBatch mutations = result.hasMutations() ? result : null;

    if (oldTree != null) {
      ViewNode.recycle(oldTree);
    }

    return mutations;
  }

  public MutationBatch diffTrees(
      ViewNode oldTree,
      ViewNode newTree,
      long time) {
    final MutationBatch diff = new MutationBatch();
    if (oldTree == null) {
      addInsertions(newTree, diff, time);
    } else {
      diffChildren(oldTree, newTree, time, diff);
    }

    return diff;
  }

  public void reset() {
    if (previousTree != null) {
      ViewNode.recycle(previousTree);
      previousTree = null;
    }
  }

  public final void addInsertions(ViewNode node, MutationBatch diff, long time) {
    diff.add(new InsertMutation(time, -1L, -1, node, enableDiff));
  }

  /**
   * Example: old children with ids 1 and 2 and new children with ids 2 and 3 give an insertion of
   * 3 from addRemovals, a recursive comparison of 2 and a removal of 1. A replaced node is removed
   * and reinserted whole, without walking its children.
   */
  public final void diffChildren(
      ViewNode aNode, ViewNode bNode, long time, MutationBatch diff) {
    if (ViewNode.requiresReplacement(aNode, bNode)) {
      diff.add(new RemoveMutation(time, aNode.getId()));
      diff.add(new InsertMutation(time, bNode.getParentId(), bNode.getIndex(), bNode, enableDiff));
    } else {
      if (ViewNode.hasChanged(aNode, bNode)) {
        diff.add(
            new UpdateMutation(time, bNode.getId(), bNode, enableDiff));
      }

      final List<ViewNode> bChildren = bNode.getChildren();
      final List<ViewNode> aChildren = aNode.getChildren();

      addRemovals(aChildren, bChildren, diff, time);

      for (ViewNode a : aChildren) {
        boolean exists = false;
        for (ViewNode b : bChildren) {
          if (a.getId() == b.getId()) {
            diffChildren(a, b, time, diff);
            exists = true;
            break;
          }
        }
        if (!exists) {
          diff.add(new RemoveMutation(time, a.getId()));
        }
      }
    }
  }

  public final void addRemovals(
      List<ViewNode> aChildren, List<ViewNode> bChildren, MutationBatch diff, long time) {
    for (ViewNode b : bChildren) {
      boolean exists = false;
      for (ViewNode a : aChildren) {
        if (a.getId() == b.getId()) {
          exists = true;
          break;
        }
      }
      if (!exists) {
        diff.add(new InsertMutation(time, b.getParentId(), b.getIndex(), b, enableDiff));
      }
    }
  }
}
