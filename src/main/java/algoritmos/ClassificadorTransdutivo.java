package algoritmos;

import rede.Rede;

/**
 * Classe base dos classificadores transdutivos sobre a rede
 */
public abstract class ClassificadorTransdutivo {
    
    protected Rede rede;
    protected int interacoes;
    protected double limiarConvergencia;
    protected int freqSalvamento;
    protected String target;
    
    public ClassificadorTransdutivo(){}
    
    /**
     * 
     * @param rede
     * @param interacoes
     *  número máximo de iterações
     * @param limiarConvergencia
     * @param freqSalvamento
     *  apenas guardado
     * @param target 
     *  camada a classificar
     */
    public ClassificadorTransdutivo(Rede rede, int interacoes, double limiarConvergencia, int freqSalvamento, String target){
        this.rede = rede;
        this.interacoes = interacoes;
        this.limiarConvergencia = limiarConvergencia;
        this.freqSalvamento = freqSalvamento;
        this.target = target;
    }
    
    /**
     * @param f
     * @return 
     *  índice da classe escolhida para o vetor f
     */
    public abstract int argMaxClass(double[] f);
}
