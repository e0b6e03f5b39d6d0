package net.jalvivia.android.app.home

/** A built route table: routes intents and finds route configurations by tag. */
interface ConfigRegistry : IntentRouter, RouteConfigurationFinder
