/*
 * Builds the two incognito view models for any owner that asks this factory. Each one gets the
 * executor service from ExecutorFactory, plus the interactor and data source from its own module.
 * Every call to create makes a new instance; nothing is cached here.
 */
package net.jalvivia.android.me.incognito

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import net.jalvivia.android.executor.ExecutorFactory
import net.jalvivia.android.me.incognito.get.GetIncognitoModule
import net.jalvivia.android.me.incognito.get.view.GetIncognitoViewModel
import net.jalvivia.android.me.incognito.put.PutIncognitoModule
import net.jalvivia.android.me.incognito.put.view.PutIncognitoViewModel

class IncognitoViewModelFactory(
    private val executorFactory: ExecutorFactory,
    private val meIncognitoModule: GetIncognitoModule,
    private val mePutIncognitoModule: PutIncognitoModule
) : ViewModelProvider.Factory {

  @Suppress("UNCHECKED_CAST")
  override fun <T : ViewModel> create(modelClass: Class<T>): T =
      when (modelClass) {
        GetIncognitoViewModel::class.java -> createGetViewModel() as T
        PutIncognitoViewModel::class.java -> createPutViewModel() as T
        else -> throw IllegalArgumentException("cannot build $modelClass")
      }

  private fun createGetViewModel() = GetIncognitoViewModel(
      executorFactory.executorService,
      meIncognitoModule.interactor(),
      meIncognitoModule.dataSource()
  )

  private fun createPutViewModel() = PutIncognitoViewModel(
      executorFactory.executorService,
      mePutIncognitoModule.interactor(),
      mePutIncognitoModule.dataSource()
  )

}
