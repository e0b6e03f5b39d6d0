package net.jalvivia.android.string

class WhitespaceNormalizer : InputTextCleaner {

    // Collapses each run of whitespace into its first character
    override fun normalize(text: String): String {
        // Trims first, so edge whitespace is dropped entirely: " a\t \tb " gives "a\tb".
        return text
            .trim()
            .replace("\\s+".toRegex()) { it.value.first().toString() }
    }
}
