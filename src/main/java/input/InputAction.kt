package input

/** An input's action button, which runs callback. */
interface InputAction {
    fun callback()
}
