/*
 * Builds four anime nodes and one studio node, marks a as liked and b as not liked, and weights
 * only the anime_anime relation. c then leans to class 0 and d to class 1.
 */
import algoritmos.GNetMine
import org.junit.jupiter.api.Assertions.assertArrayEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class GNetMineTest {

    @Test
    fun propagaCurtidasENaoCurtidasPelasRelacoesComPeso() {
        val rede = criarRede("anime a\nanime b\nanime c\nanime d\nestudio e",
            "anime a anime c 1.0\nanime b anime d 1.0\nanime a estudio e 1.0")
        rede.limparRede()
        rede.setRotulado("a", "anime", doubleArrayOf(1.0, 0.0))
        rede.setRotulado("b", "anime", doubleArrayOf(0.0, 1.0))
        GNetMine(rede, 1000, 0.00005, 0, "anime", 0.75, hashMapOf("anime_anime" to 1.0)).classificar()
        val c = rede.camadas["anime"]!!["c"]!!.F
        val d = rede.camadas["anime"]!!["d"]!!.F
        assertTrue(c[0] > c[1])
        assertTrue(d[1] > d[0])
        // The anime_estudio relation weighs 0, so e's vector is 0 divided by alpha on every pass
        // and stays zero.
        assertArrayEquals(doubleArrayOf(0.0, 0.0), rede.camadas["estudio"]!!["e"]!!.F)
    }
}
