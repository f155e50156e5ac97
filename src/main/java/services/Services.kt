/*
 * Names the picker's key store MediaService and declares three empty service classes.
 */
package services

typealias MediaService = app.picker.albums.KeyStore

class CheckoutService

class DataService

class DataCacheService
