/*
 * Drives the real MainActivity under Robolectric, clicking and typing through Screens, and checks
 * both the screen texts and what AlertRepository stored. The first test walks create, edit and
 * delete of one alert; the second sends bad input, checks each error message and that nothing is
 * saved.
 */
package com.solrabex.app

import android.app.DatePickerDialog
import android.content.Context
import android.view.View
import com.solrabex.app.data.repository.AlertRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class AlertDialogTest {
    private val context: Context get() = RuntimeEnvironment.getApplication()
    /**
     * JUnit makes a new instance for each test, so every test starts and closes its own stub;
     * setUp touches it to start it early.
     */
    private val stub by lazy { startStub() }

    @Before fun setUp() {
        resetDatabase()
        onWifi(context)
        stub
        // the dropdown menus ask for frames without end: frames run only as the test moves the clock
        org.robolectric.shadows.ShadowChoreographer.setPaused(true)
    }

    @After fun tearDown() {
        finishActivities()
        stub.close()
        org.robolectric.shadows.ShadowChoreographer.setPaused(false)
    }

    /**
     * first takes the current list from the flow, so this reads the stored alerts at that moment.
     */
    private fun alerts() = runBlocking { AlertRepository(context).getAllAlerts().first() }

    private fun openForm(): View {
        val root = launch(MainActivity::class.java).window.decorView
        // The dialog passes canCreate only while it has ApiParameters, so the form is opened after
        // they are stored.
        waitFor { AlertRepository(context).getApiParameters() != null }
        // Crear alerta is the top bar's label while no alert is saved.
        Screens.click(root, "Crear alerta")
        waitFor { Screens.texts(root).contains("Crear Alerta de Vuelo") }
        return root
    }

    private fun pickDate(root: View, field: String, year: Int, month: Int, day: Int) {
        Screens.clickIconIn(root, field)
        // last picks the newest picker, since earlier shown dialogs stay in the list.
        val picker = ShadowDialog.getShownDialogs().last { it is DatePickerDialog } as DatePickerDialog
        picker.updateDate(year, month, day)
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick()
        // The picker's month is zero-based: (2027, 0, 5) shows as 2027-01-05.
        val shown = "%d-%02d-%02d".format(year, month + 1, day)
        waitFor { Screens.texts(root).contains(shown) }
    }

    private fun choose(root: View, field: String, item: String) {
        Screens.click(root, field)
        Screens.click(root, item)
    }

    @Test
    fun createShowsTheSummaryThenEditAndDelete() {
        val root = openForm()
        choose(root, "Origen", "Moscú")
        choose(root, "Destino", "La Habana")
        pickDate(root, "Fecha de ida", 2027, 0, 5)
        pickDate(root, "Fecha de vuelta", 2027, 0, 25)
        Screens.type(root, "Precio objetivo", "60000")
        // Inside the form, the same Crear alerta label is the submit button.
        Screens.click(root, "Crear alerta")
        waitFor { Screens.texts(root).contains("¡Alerta Creada!") }
        val saved = alerts().single()
        // The menus show place names while the alert stores the codes, and RUB is the form's
        // starting currency.
        assertEquals(listOf("SVO", "HAV", "2027-01-05", "2027-01-25", 60000, "RUB"),
            listOf(saved.origen, saved.destino, saved.fechaDesde, saved.fechaHasta, saved.precioMaximo, saved.moneda))
        assertTrue(Screens.texts(root).containsAll(listOf("Moscú → La Habana", "60000 RUB")))
        Screens.click(root, "Continuar")

        waitFor { Screens.texts(root).contains("Mi alerta") }
        Screens.click(root, "Mi alerta")
        waitFor { Screens.texts(root).contains("Editar Alerta de Vuelo") }
        Screens.type(root, "Precio objetivo", "55000")
        Screens.click(root, "Guardar cambios")
        waitFor { Screens.texts(root).contains("¡Alerta Actualizada!") }
        // A single 55000 proves the edit replaced the row rather than adding one.
        assertEquals(listOf(55000), alerts().map { it.precioMaximo })
        Screens.click(root, "Continuar")

        Screens.click(root, "Mi alerta")
        waitFor { Screens.texts(root).contains("Eliminar alerta") }
        Screens.click(root, "Eliminar alerta")
        Screens.click(root, "Eliminar")
        waitFor { alerts().isEmpty() }
    }

    @Test
    fun formRefusesMissingOrWrongValuesAndResetsTheDestinationForANewOrigin() {
        val root = openForm()
        // Submitting the empty form shows all five missing-value messages at once.
        Screens.click(root, "Crear alerta")
        val texts = Screens.texts(root)
        assertTrue(texts.toString(), texts.containsAll(listOf("Selecciona la fecha de ida", "Selecciona la fecha de vuelta",
            "Introduce un precio válido", "Selecciona un origen", "Selecciona un destino")))

        pickDate(root, "Fecha de ida", 2027, 1, 10)
        // 2027-02-01 sorts before 2027-02-10, so validate sets the order error.
        pickDate(root, "Fecha de vuelta", 2027, 1, 1)
        assertTrue(Screens.texts(root).contains("La fecha de vuelta no puede ser anterior a la de ida"))
        // barato gives no Int, so the price error shows again.
        Screens.type(root, "Precio objetivo", "barato")
        Screens.click(root, "Crear alerta")
        assertTrue(Screens.texts(root).contains("Introduce un precio válido"))

        choose(root, "Origen", "Moscú")
        choose(root, "Destino", "Varadero")
        choose(root, "Origen", "San Petersburgo")                      // no route to Varadero from there
        waitFor { !Screens.texts(root).contains("Varadero") }
        assertTrue(alerts().isEmpty())
    }
}
