package net.jalvivia.android.api.xl.services

/**
 * Offers of partner products.
 */
interface CrossSellService
