/*
 * Fragment that only inflates the onboarding success layout, with no added behavior.
 */
package net.jalvivia.android.discover.onboarding

import androidx.fragment.app.Fragment
import net.jalvivia.android.discover.R

class OnboardingSuccessFragment : Fragment(R.layout.fragment_onboarding_success)
