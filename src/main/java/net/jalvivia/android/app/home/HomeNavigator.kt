/*
 * Drives fragment navigation for a host screen. open stores the routing response, its page and the
 * intent as shared state, then navigate may clear the back stack and either refreshes the home
 * fragment or runs showPage. showPage finds the fragment now on top (home after a clear or with an
 * empty stack, else the fragment tagged by the last back-stack entry), hides or detaches it, and
 * shows, attaches or adds the target in one animated transaction. Arguments are rebuilt from the
 * intent on every visit, and open must run first because the lateinit fields are read throughout.
 */
package net.jalvivia.android.app.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import timber.log.Timber

class HomeNavigator(
  val context: Context,
  val fragmentManager: FragmentManager,
  val finder: RouteConfigurationFinder,
  val homeIntent: Intent,
  val homeResponse: RoutingResponse
) {

  /**
   * Set by open on each call; reading any of these three before the first open throws
   * UninitializedPropertyAccessException.
   */
  lateinit var page: RouteConfiguration
  lateinit var response: RoutingResponse
  lateinit var intent: Intent

  /**
   * True once popBackStack has cleared entries during the current open, so showPage treats home as
   * the top fragment; reset by every open.
   */
  private var stackCleared: Boolean = false

  /**
   * A declared fragment class is instantiated through the manager's FragmentFactory; otherwise the
   * response's own factory gets the current intent when this is the active response, or homeIntent
   * for the home response. With neither, it throws, naming the current page's tag even when home
   * was being built.
   */
  @Suppress("DEPRECATION")
  private fun RoutingResponse.buildFragment(): Fragment {
    return fragmentClass?.let {
      fragmentManager
        .fragmentFactory
        .instantiate(context.classLoader, it.java.name)
    } ?: fragmentFactory?.invoke(if (this === response) intent else homeIntent)
    ?: throw IllegalArgumentException("Cannot build fragment ${page.tag}")
  }

  private fun getCurrentFragment(): Fragment {
    return response.buildFragment()
  }

  /**
   * Adds a new home fragment under the home page's tag and commits it at once, apart from any
   * transaction showPage is building.
   */
  private fun addHomeFragment(): Fragment {
    return homeResponse.buildFragment().also {
      Timber.tag("Navigation").d("Add home fragment ${it.javaClass.simpleName} ($homeIntent)")
      fragmentManager.beginTransaction().add(
        getContainerId(homeResponse.page),
        it,
        homeResponse.page.tag
      ).commit()
    }
  }

  /**
   * Pops down to the first back-stack entry. If its name equals the current page tag, that entry
   * is kept (flags 0) and true tells navigate to skip showPage; otherwise it is popped too.
   * Example: stack [a, b, c] with page a keeps a and returns true; with page d the stack is
   * emptied and false is returned.
   */
  private fun popBackStack(): Boolean {
    var popped = false

    if (fragmentManager.backStackEntryCount > 0) {
      val tag = fragmentManager.getBackStackEntryAt(0).name
      val root = currentPageName() == tag

      Timber.tag("Navigation").apply {
        if (root) {
          d("Pop all the stack to root fragment")
          popped = true
        } else {
          d("Pop all the stack to empty state")
        }
      }
      fragmentManager.popBackStack(tag, if (root) 0 else FragmentManager.POP_BACK_STACK_INCLUSIVE)
      // popBackStack runs asynchronously, so backStackEntryCount can still show the old entries;
      // this flag lets showPage start from home instead.
      stackCleared = true
    }

    return popped
  }

  private fun currentPageName(): String {
    return page.tag
  }

  /**
   * Reuses the home fragment already registered under its tag and adds one only when none is
   * found.
   */
  private fun findOrAddHomeFragment(): Fragment {
    return fragmentManager.findFragmentByTag(homeResponse.page.tag) ?: addHomeFragment()
  }

  /**
   * For the home page it only makes sure the home fragment exists and refreshes its arguments,
   * returning true so navigate skips showPage; any other page returns false.
   */
  private fun showCurrentPage(): Boolean {
    return if (page == homeResponse.page) {
      val homeFragment = findOrAddHomeFragment()
      response.applyArguments(homeFragment)
      true
    } else {
      false
    }
  }

  private fun showPage() {
    val currentFragment = when {
      stackCleared -> {
        // stack cleared
        findOrAddHomeFragment()
      }
      fragmentManager.backStackEntryCount == 0 -> {
        // home (tabs)
        findOrAddHomeFragment()
      }
      else -> {
        // existing stack
        val levelTag = fragmentManager
          .getBackStackEntryAt(fragmentManager.backStackEntryCount - 1)
          .name
        // May be null when no fragment carries the last entry's name.
        fragmentManager.findFragmentByTag(levelTag)
      }
    }

    // When the top fragment already has the target tag, only its arguments are refreshed and no
    // transaction runs.
    if (currentFragment?.tag == currentPageName()) {
      // already current
      response.applyArguments(currentFragment)
    } else {
      // perform a transaction if needed
      val tx = fragmentManager.beginTransaction()

      // find any overrides for the current page
      val transitionsOverride = finder.findConfiguration(currentFragment?.tag)

      // build animations
      val animations = transitionsOverride?.let { override ->
        CustomAnimations(
          "merged from: ${page.animations.name} and ${override.animations.name}",
          page.animations.enter,
          override.animations.exit,
          override.animations.popEnter,
          page.animations.popExit
        )
      } ?: page.animations

      // setup transactions
      Timber.tag("Navigation").d(animations.name)
      // Enter and popExit come from the target page, exit and popEnter from the outgoing
      // fragment's route configuration when one is found; without one the target page's animations
      // are used unchanged.
      tx.setCustomAnimations(
        animations.enter,
        animations.exit,
        animations.popEnter,
        animations.popExit
      )

      // remove or hide current page
      currentFragment?.let {
        // The outgoing fragment is detached only when its own configuration says ALWAYS; with no
        // configuration or any other mode it is hidden.
        val currentDetachMode = finder.findConfiguration(currentFragment.tag)?.detach
        if (currentDetachMode == DetachMode.ALWAYS) {
          // detach
          Timber.tag("Navigation").d("Detach ${currentFragment.tag} ${currentFragment.javaClass.simpleName}")
          tx.detach(currentFragment)
        } else {
          // hide
          Timber.tag("Navigation").d("Hide ${currentFragment.tag} ${currentFragment.javaClass.simpleName}")
          tx.hide(currentFragment)
        }
      }

      // show or add page
      val existingFragment = fragmentManager.findFragmentByTag(currentPageName())
      // A fragment already registered under the target tag is reused; otherwise a new one is built
      // from the response.
      val newFragment = existingFragment ?: getCurrentFragment()

      val newFragmentHasBeenJustCreated = existingFragment == null

      // pass the intent arguments to the new fragment
      response.applyArguments(newFragment)

      if (newFragmentHasBeenJustCreated) {
        // With NEVER the fragment is added in its own separate commit and only shown by tx, so
        // popping tx's entry hides it but keeps it added; other modes add it inside tx, so the pop
        // removes it.
        if (page.detach == DetachMode.NEVER) {
          // keep the created fragment forever
          fragmentManager.beginTransaction()
            .add(getContainerId(page), newFragment, currentPageName())
            .commit()
          Timber.tag("Navigation").d("Show ${page.tag} ${newFragment.javaClass.simpleName}")
          tx.show(newFragment)
        } else {
          Timber.tag("Navigation").d("Add ${page.tag} ${newFragment.javaClass.simpleName}")
          tx.add(getContainerId(page), newFragment, currentPageName())
        }

        // hide the bottom navigation bar when the page is displayed over it
        if (page.display == DecorationMode.OVER_APP_DECORATION) {
          // Done only for a newly created page; being part of tx, popping its entry shows the bar
          // again.
          val bottomNavigationBar = fragmentManager.findFragmentByTag("bottom_navigation_bar")
          if (bottomNavigationBar != null && !bottomNavigationBar.isHidden) {
            tx.hide(bottomNavigationBar)
          }
        }
      } else {
        // NEVER and BACK show the kept fragment; any other mode re-attaches it instead.
        if (page.detach == DetachMode.NEVER || page.detach == DetachMode.BACK) {
          // reuse the fragment as is
          Timber.tag("Navigation").d("Show ${page.tag} ${newFragment.javaClass.simpleName}")
          tx.show(newFragment)
        } else {
          // re-attach the fragment
          Timber.tag("Navigation").d("Attach ${page.tag} ${newFragment.javaClass.simpleName}")
          tx.attach(newFragment)
        }
      }

      // find request code in the intent
      val extras = intent.extras
      if (extras != null && extras.containsKey("ROUTER_REQUEST_CODE")) {
        val extras = intent.extras
        if (extras != null) {
          // The outgoing fragment becomes the target with the request code; it is null when
          // nothing was on top.
          newFragment.setTargetFragment(currentFragment, extras.getInt("ROUTER_REQUEST_CODE"))
        }
      }

      // add to the back stack if a page was shown before
      if (currentFragment != null) {
        // Only a move away from an existing fragment is recorded, named with the target tag, which
        // popBackStack and showPage later read back as fragment tags.
        tx.addToBackStack(currentPageName())
      }

      tx.commit()
    }
  }

  fun navigate() {
    var popped = false

    // we should clear the history
    if (intent.getBooleanExtra("clear_history", false)) {
      popped = popBackStack()
    }

    // show the page unless it is the home page or the stack was popped back to it
    if (!(showCurrentPage() || popped)) {
      // showCurrentPage is evaluated before popped, so the home fragment's arguments are refreshed
      // even after a pop to root.
      showPage()
    }
  }

  /**
   * Stores the destination first; once the FragmentManager has saved its state, commits would
   * throw IllegalStateException, so nothing is navigated and false is returned.
   */
  fun open(response: RoutingResponse, intent: Intent): Boolean {
    // update destination
    this.response = response
    this.page = response.page
    this.intent = intent
    this.stackCleared = false

    return if (fragmentManager.isStateSaved) {
      Timber.tag("Navigation").w("ignore: ${page.tag}")
      false
    } else {
      Timber.tag("Navigation").i("open: ${page.tag}")
      navigate()
      true
    }
  }


  /**
   * Replaces the fragment's arguments with the response's bundle or an empty one, always adding
   * the intent, the URI fragment part under hash (null when absent) and EXTRA_REQUEST_KEY when
   * present. The navigator's current intent is used even for the home response.
   */
  private fun RoutingResponse.applyArguments(fragment: Fragment) {
    fragment.arguments = (argumentsFactory?.invoke(intent) ?: Bundle()).also {
      it.putParcelable("__intent__", intent)
      it.putString("hash", intent.data?.fragment)

      // add the request key if set in the intent when starting the activity
      intent.extras?.let { extras ->
        extras.getString("EXTRA_REQUEST_KEY")?.let { key ->
          it.putString("EXTRA_REQUEST_KEY", key)
        }
      }
    }
  }

}
