/*
 * Listens for session updates, registering itself in the constructor. Each update fetches the
 * current snapshot sender from storage and sends a snapshot, and does nothing when there is no
 * sender.
 */
package com.solraren.android.sdk;

public class SnapshotTrigger implements SessionUpdates.Listener {
  public final SessionComponent manager;

  public SnapshotTrigger(
      SessionUpdates.Notifier updateNotifier,
      SessionComponent manager) {
    updateNotifier.addListener(this);
    this.manager = manager;
  }

  @Override
  public void onUpdate() {
    final SnapshotSender snapshotSender = manager.getStorage().getSnapshotSender();
    if (snapshotSender != null) {
      snapshotSender.sendSnapshot();
    }
  }
}
