/*
 * Wraps an AlbumInteractor so that both of its calls are handed to the given Executor. Each method
 * submits a Runnable that forwards the same argument to the delegate, so the executor decides
 * which thread runs the delegate and when.
 */
package net.jalvivia.android.choosephoto.facebook;

import java.util.concurrent.Executor;

import net.jalvivia.android.api.xl.models.apixl.facebook.FacebookPicture;
import net.jalvivia.android.choosephoto.facebook.core.AlbumInteractor;

public final class FacebookPhotoDispatcher implements AlbumInteractor {

  public final AlbumInteractor delegate;
  public final Executor executor;

  public FacebookPhotoDispatcher(Executor executor, AlbumInteractor delegate) {
    this.executor = executor;
    this.delegate = delegate;
  }

  @Override
  public void loadAlbum(String albumId) {
    executor.execute(new Runnable() {
      @Override public void run() {
        delegate.loadAlbum(albumId);
      }
    });
  }

  @Override
  public void onPicture(FacebookPicture facebookPicture) {
    executor.execute(new Runnable() {
      @Override public void run() {
        delegate.onPicture(facebookPicture);
      }
    });
  }
}
