/*
 * Fragment that only inflates the onboarding header layout, with no added behavior.
 */
package net.jalvivia.android.discover.onboarding

import androidx.fragment.app.Fragment
import net.jalvivia.android.discover.R

class OnboardingHeaderFragment : Fragment(R.layout.fragment_onboarding_header)
