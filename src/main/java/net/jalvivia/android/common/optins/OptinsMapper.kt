/*
 * Converts between OptinSettings and the JsonOptins API model by copying the same sixteen flags
 * field by field. A new flag must be added to both functions, or it is dropped in one direction.
 */
package net.jalvivia.android.common.optins

import net.jalvivia.android.api.xl.models.apixl.accounts.optins.JsonOptin
import net.jalvivia.android.api.xl.models.apixl.accounts.optins.JsonOptins

/**
 * Builds a new JsonOptins whose nested optin holds the copied values; AccountOptinRepository sends
 * this form.
 */
fun toJsonOptins(optins: OptinSettings): JsonOptins {
    return JsonOptins().apply {
        optin =
            JsonOptin().apply {
                favorites = optins.favorites
                matches = optins.matches
                selections = optins.selections
                likes = optins.likes
                messages = optins.messages
                newsletter = optins.newsletter
                promotions = optins.promotions
                sms = optins.sms
                partnerOffers = optins.partnerOffers
                events = optins.events
                visits = optins.visits
                surveys = optins.surveys
                tips = optins.tips
                reminders = optins.reminders
                email = optins.email
                push = optins.push
            }
    }
}

/**
 * Reads through the nested optin with safe calls, so a JsonOptins whose optin is null yields
 * OptinSettings with every flag null.
 */
fun toOptinSettings(optin: JsonOptins): OptinSettings {
    return OptinSettings().apply {
        favorites = optin.optin?.favorites
        matches = optin.optin?.matches
        selections = optin.optin?.selections
        likes = optin.optin?.likes
        messages = optin.optin?.messages
        newsletter = optin.optin?.newsletter
        promotions = optin.optin?.promotions
        sms = optin.optin?.sms
        partnerOffers = optin.optin?.partnerOffers
        events = optin.optin?.events
        visits = optin.optin?.visits
        surveys = optin.optin?.surveys
        tips = optin.optin?.tips
        reminders = optin.optin?.reminders
        email = optin.optin?.email
        push = optin.optin?.push
    }
}
