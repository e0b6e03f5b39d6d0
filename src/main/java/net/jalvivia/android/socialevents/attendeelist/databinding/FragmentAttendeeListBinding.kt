/*
 * Lets code refer to AttendeeListBinding by the name FragmentAttendeeListBinding.
 */
package net.jalvivia.android.socialevents.attendeelist.databinding

typealias FragmentAttendeeListBinding = AttendeeListBinding
