package com.cydario.app.data.model

enum class Nivel(val number: Int, val label: String) {
    A1(1, "A1"),
    A2(2, "A2"),
    B1(3, "B1"),
}
