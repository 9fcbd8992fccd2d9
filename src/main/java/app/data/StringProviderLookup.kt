package app.data

/** The app's string provider, which also looks texts up by name. */
typealias StringProviderLookup = repository.TranslationsRepository
