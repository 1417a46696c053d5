package com.cydario.app.data.model

enum class Category(val label: String) {
    SALUDOS("Saludos"),
    FAMILIA("Familia"),
    COMIDA("Comida"),
    CASA("Casa"),
    ANIMALES("Animales"),
    VERBOS("Verbos"),
}
